// Stand-in for the Baidu map SDK (not rebuilt): biking routes (never planned here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
