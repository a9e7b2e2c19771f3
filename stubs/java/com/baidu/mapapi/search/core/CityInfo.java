// Stand-in for the Baidu map SDK (not rebuilt): a city a search found results in.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
