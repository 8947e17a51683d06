// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.route.DrivingRouteResult (listener
// parameter only; the stand-in plans no driving routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
