/*
 * Lists the bus lines at a station in a ListView. Each row gives the line name, its two end
 * stations ordered by direction, the fare, the first and last times, and how near the closest bus
 * is. Rows are recycled through a ViewHolder kept in each view's tag. Tapping a row's direction
 * area passes that row's position to a PageSelectListener set through
 * setOnClickToggleUpDownListener.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.mvp.busstation.PageSelectListener;

import java.util.Collection;
import java.util.List;

/**
 * 
 * 船到站各个公交详情
 *
 */
public class BusStationDetailAdapter extends BaseAdapter {

	private Context mContext;
	private List<BusLineDetailBean> mData;
	PageSelectListener myLintener;

	public PageSelectListener getOnClickToggleUpDownListener() {
		return myLintener;
	}

	public void setOnClickToggleUpDownListener(PageSelectListener myLintener) {
		this.myLintener = myLintener;
	}

	public BusStationDetailAdapter(Context context,
			Collection<BusLineDetailBean> data) {
		this.mContext = context;
		// The collection is cast to List, so the caller must pass a List; any other Collection
		// type throws ClassCastException here.
		this.mData = (List<BusLineDetailBean>) data;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BusLineDetailBean data = mData.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.station_detail_item, null);
			holder = new ViewHolder();
			holder.tvBuslineName = (TextView) convertView
					.findViewById(R.id.station_line_name);
			holder.tvStart = (TextView) convertView
					.findViewById(R.id.station_start_station);
			holder.tvEnd = (TextView) convertView
					.findViewById(R.id.station_end_station);
			holder.tvPrice = (TextView) convertView
					.findViewById(R.id.station_price);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.station_time);
			holder.tvNearBus = (TextView) convertView.findViewById(R.id.station_nearbus);

			holder.tvUporDown = (LinearLayout) convertView.findViewById(R.id.station_upordown);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.tvBuslineName.setText(data.getBlName());
		
		holder.tvPrice.setText(data.getBlPrice() + "元");
		// "-1" means the bus has not set out; other values are shown as a stop count. A null count
		// clears the label.
		if (data.getNearNum() != null) {
			if (data.getNearNum().equals("-1")) {
				holder.tvNearBus.setText("待发车");
			} else {

				holder.tvNearBus.setText(data.getNearNum() + "站");
			}
		} else {
			holder.tvNearBus.setText("");
		}
		// The first and last times are joined by a dash after the label, so "06:00" and "22:00"
		// show as "首末班：06:00-22:00".
		holder.tvTime.setText("首末班：" + data.getBlFirsttime() + "-" + data.getBlEndtime());
		// Direction "0" shows start then end as stored, and any other value swaps the two
		// stations; getBlIsupdown must be non-null.
		if (data.getBlIsupdown().equals("0")) {
			holder.tvStart.setText(data.getBlStartstation());
			holder.tvEnd.setText(data.getBlEndstation());
		} else {
			holder.tvStart.setText(data.getBlEndstation());
			holder.tvEnd.setText(data.getBlStartstation());
		}
		
		// A new listener is attached on every getView, so that it captures this call's position; a
		// recycled view then reports the row it now shows rather than the row it was first built
		// for.
		holder.tvUporDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (myLintener != null) {
					myLintener.onPageSelected(position);
				}
			}

		});

		return convertView;
	}

	private class ViewHolder {
		LinearLayout tvUporDown;
		TextView tvBuslineName;
		TextView tvStart;
		TextView tvEnd;
		TextView tvNearBus;
		TextView tvPrice;
		TextView tvTime;
	}

}
