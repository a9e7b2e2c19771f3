// Stand-in for the Baidu map SDK (not rebuilt): searches its small table of places; results arrive on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the keyword's kind within the radius, nearest first, ten a page. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        for (String[] place : Places.ALL) {
            // Unlike the SDK's free-text search, the keyword must equal a place's kind exactly.
            if (place[5].equals(option.keyword) && Places.position(place).distanceTo(option.location) <= option.radius) {
                result.pois.add(info(place));
            }
        }
        Collections.sort(result.pois, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(a.location.distanceTo(option.location), b.location.distanceTo(option.location));
            }
        });
        // Pages hold ten places, so page 1 of 12 hits takes items 10 and 11, and a page past the
        // end is empty and gives RESULT_NOT_FOUND.
        result.pois = result.pois.subList(Math.min(result.pois.size(), option.pageNum * 10), Math.min(result.pois.size(), option.pageNum * 10 + 10));
        if (result.pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (String[] place : Places.ALL) {
            if (place[0].equals(option.uid)) {
                result.info = info(place);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    private static PoiInfo info(String[] place) {
        PoiInfo info = new PoiInfo();
        info.uid = place[0];
        info.name = place[1];
        info.address = place[2];
        info.location = Places.position(place);
        return info;
    }

    static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void destroy() {
    }
}
