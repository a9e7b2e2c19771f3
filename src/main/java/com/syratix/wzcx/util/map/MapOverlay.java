/*
 * Subclasses return the options to draw and add the points those options cover to the list they
 * are given. addToMap first removes what this group drew before, then adds each option and keeps
 * the Overlay the map returns. The shared points list feeds zoomToSpan, and the kept overlays let
 * owns tell this group's markers apart from others on the same map.
 */
package com.syratix.wzcx.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays added to and removed from the map together.
 */
public abstract class MapOverlay implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap baiduMap;
    /**
     * Handles from addOverlay, in drawing order; removeFromMap needs them to take each one off the
     * map.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * Filled by getOverlayOptions during addToMap and cleared together with the overlays.
     */
    private final List<LatLng> points = new ArrayList<>();

    public MapOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** What to draw, and the points it spans. */
    protected abstract List<OverlayOptions> getOverlayOptions(List<LatLng> points);

    public void addToMap() {
        // Clearing first means repeated calls neither stack duplicate overlays nor grow the point
        // list.
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions(points)) {
            overlays.add(baiduMap.addOverlay(options));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        points.clear();
    }

    /** Centres the map on what the overlay spans. */
    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        // A plain average of the coordinates that moves only the centre and keeps the zoom.
        // Example: points (30, 120) and (32, 122) centre the map on (31, 121).
        double lat = 0, lon = 0;
        for (LatLng point : points) {
            lat += point.latitude;
            lon += point.longitude;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / points.size(), lon / points.size())));
    }

    protected boolean owns(Marker marker) {
        // Compares against this group's added overlays, so a marker from another group on the same
        // map gives false.
        return overlays.contains(marker);
    }
}
