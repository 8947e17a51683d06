/*
 * Backs an AbsListView with the station names of one bus line, read from the BusLineBean passed to
 * the constructor; the count, the items and the ids all come from that list, and each id is the
 * row position.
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

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineBean;

import java.util.List;

/**
 * 
 * 线路列表
 *
 */
public class BusListAdapter extends BaseAdapter {

	private Context mContext;

	private List<String> mStationData;

	private BusLineBean mLineData;

	public BusListAdapter(Context context, AbsListView listView, BusLineBean lineBuslineBean) {
		mContext = context;
		mLineData = lineBuslineBean;
		// The station list is read only once, here, so the bean must already hold a non-null list;
		// getCount calls size on it.
		mStationData = mLineData.getStations();
	}

	@Override
	public int getCount() {
		return mStationData.size();
	}

	@Override
	public Object getItem(int position) {
		return mStationData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row gets a fresh holder stored in the view's tag, and a recycled row takes the
		// holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.busline_list_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	private class ViewHolder {
		TextView mtTextView;
		ImageView mImageView;
	}

}
