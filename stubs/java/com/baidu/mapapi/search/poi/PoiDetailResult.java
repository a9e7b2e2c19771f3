// Stand-in for the Baidu map SDK (not rebuilt): one place in detail.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    PoiInfo info;

    public String getName() {
        return info.name;
    }

    public String getAddress() {
        return info.address;
    }

    public LatLng getLocation() {
        return info.location;
    }
}
