// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptor: a marker or info
// window image. The stand-in map only uses its size, to tell which marker a tap hits.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int width;
    private final int height;

    BitmapDescriptor(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    /**
     * Null when the image could not be made (no context given to SDKInitializer).
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
