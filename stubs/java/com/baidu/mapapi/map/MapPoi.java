// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapPoi: a map label the user tapped.
// The stand-in map draws no labels, so it never hands one out.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    String name;
    LatLng position;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
