/*
 * Bitmap helpers for views: scaling with a matrix, decoding large resources at two bytes per
 * pixel, freeing an ImageView's bitmap, and opening a tap-to-close full-screen viewer loaded
 * through Glide. The methods share no state, and each works only on the arguments passed in.
 */
package com.peltadex.cxbt.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片工具：缩放、大图解码、释放、点击全屏查看
 */
public class ImageUtils {

    /**
     * 缩放图片到 width x height；isAdjust 为 true 时保持宽高比（按较小的比例缩放）
     */
    public static Bitmap reduce(Bitmap bitmap, int width, int height, boolean isAdjust) {
        // A null bitmap or a non-positive target hands back the input unchanged rather than a
        // scaled copy.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float sx = (float) width / bitmap.getWidth();
        float sy = (float) height / bitmap.getHeight();
        if (isAdjust) {
            // Using the smaller factor makes the whole image fit inside the box: 400x200 into
            // 100x100 gives 0.25 and 0.5, both become 0.25, and the result is 100x50; without
            // isAdjust it is stretched to 100x100.
            sx = (sx < sy ? sx : sy);
            sy = sx;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        // Passing true for filter smooths the scaled pixels instead of sampling the nearest one.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 点击图片后全屏显示 imagePath（网址或本地路径），再点一下关闭
     */
    public static void fullScreen(final Activity activity, ImageView imageView, final String imagePath) {
        // Each tap builds a fresh dialog and ImageView, so nothing is kept between views and the
        // picture is loaded again every time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView fullImage = new ImageView(activity);
                fullImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fullImage.setBackgroundColor(Color.BLACK);
                fullImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(fullImage, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                }
                // Glide is tied to the activity, so the load follows that activity's lifecycle.
                Glide.with(activity).load(imagePath).into(fullImage);
                dialog.show();
            }
        });
    }

    /**
     * 释放 ImageView 中的图片
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // The view lets go of the drawable before its bitmap is recycled, so it never tries to
        // draw freed pixels. Only call this when no other view or cache shares the bitmap.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 以 RGB_565 解码大图资源，省内存
     */
    public static Drawable decodeLargeResourceImage(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores no alpha and uses 2 bytes per pixel instead of 4, so a 1080x1920 image
        // takes 4,147,200 bytes instead of 8,294,400.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
        if (bitmap == null) {
            // 不是位图（如 xml drawable）时按普通资源读取
            return resources.getDrawable(resId);
        }
        return new BitmapDrawable(resources, bitmap);
    }
}
