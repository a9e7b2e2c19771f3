/*
 * Query parameters for points around a position: a fixed key, the latitude and longitude the
 * caller sets, and a fixed page size and radius.
 */
package com.syratix.wzcx.bean.request;

import com.syratix.wzcx.network.ApiConfig;

/**
 * The query of the high-violation points around a position.
 */
public class HighViolationReq {
    /**
     * Taken from ApiConfig at construction and never changed, as there is no setter.
     */
    private String key = ApiConfig.POINTS_KEY;
    private String lat;
    private String lon;
    /**
     * Sent as the text "20"; with r, it has only a getter, so only lat and lon vary.
     */
    private String pagesize = "20";
    /** Radius in metres. */
    private int r = 5000;

    public String getKey() {
        return key;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPagesize() {
        return pagesize;
    }

    public int getR() {
        return r;
    }
}
