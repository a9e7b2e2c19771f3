/*
 * Turns a tap on a place marker into a detail search for that place's uid on the given PoiSearch,
 * whose own listener receives the answer; returning true marks the tap as handled.
 */
package com.syratix.wzcx.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * Places found nearby; tapping one asks for its details.
 */
public class PoiSearchOverlay extends PoiOverlay {
    private final PoiSearch poiSearch;

    public PoiSearchOverlay(BaiduMap baiduMap, PoiSearch poiSearch) {
        super(baiduMap);
        this.poiSearch = poiSearch;
    }

    @Override
    public boolean onPoiClick(int index) {
        poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(getPoiResult().getAllPoi().get(index).uid));
        return true;
    }
}
