/*
 * Fills a list of bus line names, each shown in a single TextView, with rows tinted in alternating
 * bands of five. Views are reused through a holder kept in the view tag. Colors are set on every
 * bind, so recycled rows take on the band of their new position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineSimpleBean;

import java.util.Collection;
import java.util.List;

public class StationAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusLineSimpleBean> mData;

    public StationAdapter(Context mContext, Collection<BusLineSimpleBean> data){
        this.mContext = mContext;
        // The collection must be a List or this cast throws ClassCastException; the same instance
        // is kept, not a copy.
        this.mData = (List<BusLineSimpleBean>)data;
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
        BusLineSimpleBean bean = mData.get(position);
        ViewHolder viewHolder;

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.travel_allstation_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView)convertView.findViewById(R.id.station_name);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Integer division groups rows in fives, and the remainder alternates the band: positions
        // 0-4 use bg_one, 5-9 use bg_two, and 10-14 use bg_one again. The text color is the same
        // in both branches.
        if(position/5%2==0){
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.bus_station_bg_one));
        }
        else{
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.bus_station_bg_two));
        }
        // Every 路 character is removed, so "12路" is shown as "12".
        viewHolder.tvName.setText(bean.getBlName().replace("路",""));
        return convertView;
    }

    private class ViewHolder{
        TextView tvName;
    }
}
