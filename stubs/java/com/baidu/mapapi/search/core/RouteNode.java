// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.core.RouteNode: a named point of
// a route (its start, end, or where a ride begins or ends).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

    private final String title;
    private final LatLng location;

    public RouteNode(String title, LatLng location) {
        this.title = title;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getLocation() {
        return location;
    }
}
