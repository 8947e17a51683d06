/*
 * Supplies an AbsListView with menu items, each row showing the item's title and an image that
 * Glide loads from its URL. getView reuses convertView and keeps the two child views in a
 * ViewHolder stored as the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.UiConfigModel;

import java.util.Collection;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    private List<UiConfigModel.HMenuItem> mChannels; // 频道列表

    private Context mContext;

    public ChannelAdapter(Context context, AbsListView view,
            Collection<UiConfigModel.HMenuItem> channels) {
        mContext = context;
        // The cast throws ClassCastException unless a List is passed. The adapter then reads that
        // same list, so later changes to it appear after notifyDataSetChanged.
        mChannels = (List<UiConfigModel.HMenuItem>) channels;
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public Object getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.channel_item,
                    null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView) view.findViewById(R.id.itemImage);
            holder.mtTextView = (TextView) view.findViewById(R.id.itemText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final String drawName=mChannels.get(position).getTITLE();
        final  String imgUrl=mChannels.get(position).getIMAGE();
        // A null title is replaced by empty text so that a reused row does not keep the previous
        // item's title.
        if (drawName!=null){
            holder.mtTextView.setText(drawName);
        }else
        {
            holder.mtTextView.setText("");
        }
        //加载远程图片
        Glide.with(mContext).load(imgUrl).into(holder.mImageView);
        return view;
    }

    private class ViewHolder {

        ImageView mImageView;

        TextView mtTextView;
    }

}
