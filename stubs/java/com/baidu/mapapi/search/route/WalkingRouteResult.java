// Stand-in for the Baidu map SDK (not rebuilt): walking routes (never planned here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
