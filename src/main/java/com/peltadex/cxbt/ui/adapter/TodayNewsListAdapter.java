/*
 * Fills ListView rows with news items, using the same row layout and ids as TodayNewsAdaper: a
 * title, a date and a picture loaded by Glide. Rows are recycled through a ViewHolder stored in
 * the view tag, and every field is rebound on each call so that reused rows show their new item.
 * Row taps are not handled here.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.TodayNewsModel;

import java.util.Collection;
import java.util.List;

public class TodayNewsListAdapter extends BaseAdapter {
    private List<TodayNewsModel> mData;
    private Context mContext;

    public TodayNewsListAdapter(Context mContext,Collection<TodayNewsModel> data){
        this.mContext = mContext;
        // The collection must be a List or this cast throws ClassCastException; the same instance
        // is kept.
        this.mData = (List<TodayNewsModel>)data;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TodayNewsModel newsModel = mData.get(position);
        ViewHolder viewHolder;
        if(convertView == null){
            // The row is inflated without a parent, so the params of its root are not used and the
            // ListView applies its own.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wrapper_today_new_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView)convertView.findViewById(R.id.new_title);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.new_time);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.today_img);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.tvTitle.setText(newsModel.getJrnTitle());
        viewHolder.tvTime.setText(newsModel.getJrnDate());
        // Each bind starts a new Glide load into the reused ImageView, which replaces any earlier
        // pending load for that view.
        Glide.with(mContext)
                .load(newsModel.getJrnPicurl())
                .into(viewHolder.ivPhoto);
        return convertView;
    }

    private class ViewHolder{
        public TextView tvTitle;
        public ImageView ivPhoto;
        public TextView tvTime;
    }
}
