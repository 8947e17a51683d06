// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.poi.PoiIndoorResult (listener
// parameter only; the stand-in offers no indoor search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
