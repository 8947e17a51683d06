package com.peltadex.cxbt.ui.util;

import android.graphics.Rect;
import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * The whole area of the view in window coordinates, the same space that
     * View.getGlobalVisibleRect reports in. Unlike that method the rect is not clipped, so a view
     * half scrolled out still gives its full size.
     */
    public static Rect getViewGlobalRect(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
