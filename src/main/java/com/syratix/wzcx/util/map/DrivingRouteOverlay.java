/*
 * Draws the route set through setData: its full point list as a polyline, plus one marker on the
 * first point and one on the last, both with the same icon. setData must run before addToMap, and
 * the route needs at least one point because get(0) is read.
 */
package com.syratix.wzcx.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.syratix.wzcx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route: its line, and markers at its start and end.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    protected List<OverlayOptions> getOverlayOptions(List<LatLng> points) {
        List<LatLng> line = route.getPoints();
        // Every route point goes into the span, so zoomToSpan centres on the average of the
        // route's points.
        points.addAll(line);
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new PolylineOptions().points(line));
        options.add(new MarkerOptions().position(line.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
        options.add(new MarkerOptions().position(line.get(line.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
        return options;
    }
}
