// Stand-in for the Baidu map SDK (not rebuilt): finds an address in its small table of places; the result arrives on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        // Unlike the SDK's online geocoding, only an exact name or address from the fixed table
        // matches, and the last match wins.
        for (String[] place : Places.ALL) {
            if (option.address != null && (place[1].equals(option.address) || place[2].equals(option.address))
                    && (option.city == null || place[2].startsWith(option.city))) {
                result.location = Places.position(place);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
    }
}
