/*
 * Supplies nine-grid cells from a list of drawable resource ids. It reuses the passed-in ImageView
 * when there is one and otherwise creates a default one.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ImageAdapter extends DefaultNineGridAdapter<Integer> {

    public ImageAdapter(Context context, List<Integer> imageList) {
        super(context, imageList);
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        if(convertView == null) {
            // 创建一个默认的ImageView
            imageView = generialDefaultImageView();
        }else {
            imageView = (ImageView) convertView;
        }
        // 设置ScaleType
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 加载图片资源
        imageView.setImageResource(getItem(position));
        return imageView;
    }

}
