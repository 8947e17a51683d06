// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.route.BikingRouteResult (listener
// parameter only; the stand-in plans no biking routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
