// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptorFactory: snapshots a
// view or a drawable resource into a bitmap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    private static final int DEFAULT_SIZE = 48;

    /**
     * Measures the view at its wanted size, lays it out and draws it into a bitmap; later changes
     * to the view do not change the descriptor.
     */
    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, w, h);
    }

    /**
     * Draws the drawable resource at its intrinsic size (48 px when it has none). Without the
     * context from SDKInitializer the descriptor has no bitmap, only the default size.
     */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return new BitmapDescriptor(null, DEFAULT_SIZE, DEFAULT_SIZE);
        }
        Drawable d = context.getResources().getDrawable(resId);
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : DEFAULT_SIZE;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, w, h);
    }
}
