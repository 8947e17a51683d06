/*
 * Computes float scale factors between image sizes and on-screen rectangles.
 */
package com.peltadex.cxbt.ui.util;

import android.graphics.Rect;

/**
 * 比例工具
 */
public class RatioUtils {


    public static float getWidthRatio(ImageSizeInfo sizeInfo, Rect rect, float scale) {
        float w = sizeInfo.getWidth() * scale;
        // Gives the factor from the scaled image width to the rect; a rect of 540 against width
        // 1080 at scale 1 gives 0.5.
        return (float) rect.width() / w;
    }

    public static float getHeightRatio(ImageSizeInfo sizeInfo, Rect rect, float scale) {
        float h = sizeInfo.getHeight() * scale;
        return (float) rect.height() / h;

    }

    /**
     * 获取显示图片的比例
     *
     * @param dest
     * @param src
     */
    public static float getShowRatio(Rect dest, Rect src) {
        float src_rectRatio = (float) src.width() / (float) src.height();
        float dest_rectRatio = (float) dest.width() / (float) dest.height();

        float ratio;
        // When the source is relatively wider, scaling is by height, so the scaled source covers
        // dest; a 400x200 source in a 100x100 dest gives 0.5 and a size of 200x100.
        if (src_rectRatio > dest_rectRatio) {
            ratio = (float) dest.height() / (float) src.height();
        } else {
            ratio = (float) dest.width() / (float) src.width();
        }
        return ratio;
    }
}
