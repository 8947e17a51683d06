package com.peltadex.cxbt.ui.util;

/**
 * 图片尺寸（宽、高，像素），用于图片飞入/飞出动画的比例计算。
 */
public class ImageSizeInfo {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
