/*
 * Supplies image-selection cells whose height is a quarter of the screen width left after gaps and
 * margins. Each cell shows the entry's image with a delete button, except the last position, which
 * shows an add icon. Tapping delete removes that entry from the caller's collection itself and
 * then redraws. Row height is computed once in the constructor, and every cell uses it.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;

import java.util.Collection;
import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the caller's collection object itself, not a copy, so deletions made here change it
     * too.
     */
    private List<String> mDatas;
    private int rowHeight;

    public SelectImageAdapter(Context mContext , Collection<String> strings){
        this.mContext = mContext;
        // The collection must really be a List, or this cast throws ClassCastException.
        mDatas = (List<String>)strings;
        // The width left after three 3dp gaps and two 10dp margins is split four ways with integer
        // division. For example, if dip2px gives 9 and 30 on a 1080px screen, (1080 - 27 - 60) / 4
        // = 248.
        rowHeight = (DensityUtils.getScreenW(this.mContext) - DensityUtils.dip2px(this.mContext,3.0F) * 3
                - DensityUtils.dip2px(this.mContext,10.0F)*2) / 4;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newpost_select_image_item,null);
            // Inflating with a null parent drops the layout root's own params, so the row height
            // is set here, and reused views keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT , rowHeight));
            viewHolder.mainImage = (ImageView) convertView.findViewById(R.id.item_selectimg);
            viewHolder.deleteBtn = (ImageView) convertView.findViewById(R.id.item_deleteimg);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The final entry is never loaded as an image; its cell becomes the add tile, with no
        // delete button.
        if(position == getCount() - 1){
            //末尾添加加号
            viewHolder.deleteBtn.setVisibility(View.GONE);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.loop_add_img);
            // The bounds are 20px smaller than the row, for example 228 by 228 when rowHeight is
            // 248.
            drawable.setBounds(0,0,rowHeight -20,rowHeight -20);
            viewHolder.mainImage.setImageDrawable(drawable);
        }
        else{
            //显示图片
            viewHolder.deleteBtn.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mDatas.get(position))
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .crossFade()
                    .into(viewHolder.mainImage);
        }

        // The listener is re-attached on every bind so that the captured position matches the
        // row's current data after earlier removals shift the indices.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder{
        ImageView mainImage;
        ImageView deleteBtn;
    }
}
