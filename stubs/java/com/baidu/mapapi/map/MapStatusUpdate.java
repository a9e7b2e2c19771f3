// Stand-in for the Baidu map SDK (not rebuilt): a change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus status) {
        float z = Math.max(3, Math.min(21, (zoom != null ? zoom : status.zoom) + zoomBy));
        return new MapStatus(target != null ? target : status.target, z);
    }
}
