/*
 * Fills AdapterView cells, each holding a tourism entry's name and a picture that Glide loads from
 * the entry's URL. The caller's collection is kept as the backing List, and cells are reused
 * through a holder kept in the view tag. Each bind rewrites both the text and the image, so a
 * recycled cell does not keep an earlier entry's content.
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
import com.peltadex.cxbt.model.TourismModel;

import java.util.Collection;
import java.util.List;

public class TouriMenuAdapter extends BaseAdapter{

    private List<TourismModel> mChannels;
    private Context mContext;

    public TouriMenuAdapter(Context context, Collection<TourismModel> channelList) {
        mContext = context;
        // Throws ClassCastException unless the collection is a List.
        mChannels = (List<TourismModel>) channelList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.channel_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder.mtTextView = (TextView) convertView.findViewById(R.id.itemText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String badge = mChannels.get(position).getThName();
        String imgurl = mChannels.get(position).getThPicUrl();
        // A null name is shown as empty text rather than leaving whatever text a reused cell held.
        if (badge != null) {
            viewHolder.mtTextView.setText(badge);
        } else viewHolder.mtTextView.setText("");

        // A new load on each bind replaces any earlier pending request for this ImageView.
        Glide.with(mContext)
                .load(imgurl)
                .into(viewHolder.mImageView);
        return convertView;
    }

    private class ViewHolder {
        TextView mtTextView;
        ImageView mImageView;
    }
}
