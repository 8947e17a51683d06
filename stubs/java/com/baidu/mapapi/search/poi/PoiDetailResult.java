// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.poi.PoiDetailResult (listener
// parameter only; the stand-in offers no detail search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
