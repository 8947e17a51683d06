/*
 * Converts design units to pixels using the display metrics of the given context, and reads the
 * screen size in pixels.
 */
package com.peltadex.cxbt.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸转换 dp/sp -> px，屏幕宽高
 * The px values are rounded to the nearest pixel, as HomeView's own dip2px does.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp results grow when the system
        // font is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 屏幕宽度 px
     */
    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度 px
     */
    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
