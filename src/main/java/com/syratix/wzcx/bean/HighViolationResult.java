/*
 * Nested reply holding a list of points, each only a coordinate pair:
 * getResult().getList().get(0).getLocation().get(1) is the first point's latitude.
 */
package com.syratix.wzcx.bean;

import java.util.List;

/**
 * The reply of the high-violation points service.
 */
public class HighViolationResult {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<HvPoint> list;

        public List<HvPoint> getList() {
            return list;
        }
    }

    public static class HvPoint {
        /** [longitude, latitude] */
        private List<Double> location;

        public List<Double> getLocation() {
            return location;
        }
    }
}
