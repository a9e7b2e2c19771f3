/*
 * setData must run before addToMap, which makes one marker per place in the result's order and
 * adds each location to the span. Each marker carries its list index in its extra bundle.
 * onMarkerClick reads the index back, for markers this overlay owns only, and passes it to
 * onPoiClick. Here onPoiClick returns false, which leaves the click unhandled unless a subclass
 * overrides it.
 */
package com.syratix.wzcx.util.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.syratix.wzcx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker per place found; a tap on one reports its index.
 */
public class PoiOverlay extends MapOverlay {
    private PoiResult result;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult result) {
        this.result = result;
    }

    public PoiResult getPoiResult() {
        return result;
    }

    @Override
    protected List<OverlayOptions> getOverlayOptions(List<LatLng> points) {
        List<OverlayOptions> options = new ArrayList<>();
        List<PoiInfo> pois = result.getAllPoi();
        for (int i = 0; i < pois.size(); i++) {
            Bundle extra = new Bundle();
            // An index into getAllPoi, so onPoiClick can look the place up again through
            // getPoiResult.
            extra.putInt("index", i);
            points.add(pois.get(i).location);
            options.add(new MarkerOptions().position(pois.get(i).location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).extraInfo(extra));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Short-circuits, so markers from other groups return false before their extra info is
        // read; that info may have no index.
        return owns(marker) && onPoiClick(marker.getExtraInfo().getInt("index"));
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
