// Stand-in for the Baidu map SDK (not rebuilt): a route through points, with its length in metres.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteLine {
    private final List<LatLng> points;

    public RouteLine(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistance() {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += points.get(i - 1).distanceTo(points.get(i));
        }
        return (int) Math.round(metres);
    }
}
