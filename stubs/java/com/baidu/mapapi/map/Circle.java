// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.Circle: a circle of radius metres.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    LatLng center;
    int radius;
    Stroke stroke;
    int fillColor;
}
