/*
 * Feeds a list of home channel entries to an AbsListView. Each row shows an image loaded with
 * Glide and a title. Rows are recycled through a ViewHolder stored in the view's tag.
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
import com.peltadex.cxbt.model.model.HomeConfigContent;

import java.util.Collection;
import java.util.List;

public class HomeChannelAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeConfigContent> mChannels;

	private class ViewHolder {
		ImageView  mImageView;
		TextView mtTextView;
	}

	public HomeChannelAdapter(Context context, AbsListView abs,
			Collection<HomeConfigContent> channels){
		super();
		mContext = context;
		// The collection is cast, not copied, so the caller must pass a List; any other Collection
		// throws ClassCastException here.
		mChannels = (List<HomeConfigContent>) channels;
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
		// The position doubles as the id, so ids move whenever entries are inserted or removed.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.channel_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.itemImage);
			viewHolder.mtTextView = (TextView) convertView
					.findViewById(R.id.itemText);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row reuses the holder saved by setTag, so findViewById is not repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String title = mChannels.get(position).getTITLE();
		String image = mChannels.get(position).getIMAGE();
		if (title != null) {
			viewHolder.mtTextView.setText(title);
		} else {
			// Clearing the text stops a recycled row from still showing the previous entry's
			// title.
			viewHolder.mtTextView.setText("");
		}
		Glide.with(mContext).load(image).into(viewHolder.mImageView);
		return convertView;
	}

}
