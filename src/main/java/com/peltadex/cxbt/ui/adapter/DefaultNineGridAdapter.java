/*
 * Base for adapters that feed a nine-grid view. It holds the list and answers count and item
 * lookups, while a subclass builds each cell in getView, usually starting from
 * generialDefaultImageView().
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片适配器基类：子类在 getView 中为每个格子给出 View，
 * 新格子可用 generialDefaultImageView() 创建。
 */
public abstract class DefaultNineGridAdapter<T> {

    protected Context context;
    private final List<T> list;

    public DefaultNineGridAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        // A null list counts as empty, so a caller that asks getCount first sees 0 and fetches
        // nothing.
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        // Valid only for positions 0 to getCount() - 1.
        return list.get(position);
    }

    /**
     * convertView is a cell this adapter made before, to be reused, or null.
     */
    public abstract View getView(int position, View convertView);

    /**
     * 默认的格子：居中裁剪的 ImageView
     */
    protected ImageView generialDefaultImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
