// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptor: a marker or info
// window image. The stand-in map draws nothing, so it keeps only the image's size, to tell which
// marker a tap hits.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int width;
    private final int height;

    BitmapDescriptor(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
