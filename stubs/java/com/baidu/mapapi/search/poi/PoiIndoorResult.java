// Stand-in for the Baidu map SDK (not rebuilt): indoor places (never found here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
