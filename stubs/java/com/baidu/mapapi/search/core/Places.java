// Stand-in for the Baidu map SDK (not rebuilt): the small table of places that its searches answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class Places {
    /** uid, name, address, latitude, longitude, kind */
    public static final String[][] ALL = {
            {"p1", "鼓楼广场停车场", "南京市鼓楼区中山路200号", "32.0560", "118.7930", "停车"},
            {"p2", "珠江路地下停车场", "南京市玄武区珠江路88号", "32.0625", "118.8010", "停车"},
            {"p3", "鼓楼公园停车场", "南京市鼓楼区北京西路1号", "32.0700", "118.7790", "停车"},
            {"p4", "人民广场停车场", "上海市黄浦区人民大道120号", "31.2316", "121.4750", "停车"},
            {"a1", "中山路与北京东路交叉口", "南京市中山路与北京东路交叉口", "32.0581", "118.7876", "路口"},
            {"a2", "汉中路", "南京市汉中路", "32.0440", "118.7700", "道路"},
            {"a3", "延安高架路", "上海市延安高架路", "31.2200", "121.4500", "道路"},
    };

    public static LatLng position(String[] place) {
        return new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
    }
}
