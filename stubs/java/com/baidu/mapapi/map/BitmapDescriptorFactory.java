// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptorFactory: takes the
// size of a view or a drawable resource for a marker image.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    private static final int DEFAULT_SIZE = 48;

    /**
     * Measures the view at its wanted size and lays it out; later changes to the view do not
     * change the descriptor.
     */
    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return new BitmapDescriptor(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * The drawable resource's intrinsic size (48 px when it has none, or when SDKInitializer has
     * no context yet).
     */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return new BitmapDescriptor(DEFAULT_SIZE, DEFAULT_SIZE);
        }
        Drawable d = context.getResources().getDrawable(resId);
        return new BitmapDescriptor(d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : DEFAULT_SIZE,
                d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : DEFAULT_SIZE);
    }
}
