/*
 * Holds the route that subclasses draw, set by setData before addToMap. onMarkerClick always
 * returns false, so marker taps go on to other listeners.
 */
package com.syratix.wzcx.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.RouteLine;

/**
 * A route drawn on the map.
 */
public abstract class RouteOverlay extends MapOverlay {
    protected RouteLine route;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(RouteLine route) {
        this.route = route;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
