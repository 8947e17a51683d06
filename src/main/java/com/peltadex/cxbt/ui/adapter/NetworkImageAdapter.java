/*
 * Fills a nine-grid with images loaded by Glide, one ImageView per URL in the list.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class NetworkImageAdapter extends DefaultNineGridAdapter<String> {
    private Context mContext;
    public NetworkImageAdapter(Context context, List<String> list) {
        super(context,list);
        this.mContext = context;
    }
    @Override
    public View getView(int position, View parent) {
        final String url = getItem(position);
        ImageView imageView;
        // With no view to reuse, a new default image view is made. Otherwise the given view is
        // reused and its image is replaced by a new Glide load.
        if (parent == null) {
            imageView = generialDefaultImageView();
        } else {
            imageView = (ImageView) parent;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }
}
