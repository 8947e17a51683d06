/*
 * Lists channels for choosing which ones to follow, each row showing the title, a check image and
 * a divider. Default channels and followed channels are both drawn as selected, and default
 * channels also hide the check image. getView recycles rows through a tagged ViewHolder and resets
 * every varying attribute on each call. It also writes "0" into any null follow flag, so rendering
 * changes the model objects.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;

import java.util.Collection;
import java.util.List;

public class ChannelFocusAdapter extends BaseAdapter {

    private List<BBSChannel> mData;
    private Context mContext;

    public ChannelFocusAdapter(Context context, Collection<BBSChannel> datas) {
        mContext = context;
        mData = (List<BBSChannel>) datas;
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
        View view = convertView;
        ViewHolder holder;

        BBSChannel entity = mData.get(position);

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.loop_focus_item, null);
            holder = new ViewHolder();
            holder.imgSelect = (ImageView) view.findViewById(R.id.itemImage);
            holder.tvItemTitle = (TextView) view.findViewById(R.id.itemText);
            holder.tvDliving = (TextView) view.findViewById(R.id.item_dividing_line);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvItemTitle.setText(entity.getChlTitle());

        // Positions 0, 2 and 4 show the divider, while 1, 3 and 5 hide it; both cases are set
        // because rows are recycled.
        if (position % 2 == 0) {
            holder.tvDliving.setVisibility(View.VISIBLE);
        } else {
            holder.tvDliving.setVisibility(View.GONE);
        }

        // Filling a null flag lets the follow check below call equals safely, and the change stays
        // in the shared list.
        if (entity.getIsFocus() == null) {
            entity.setIsFocus("0"); // 默认未关注
        }

        // getChlDefault must not be null here. A value of "1" in either flag gives the confirm
        // image and the blue title.
        if (entity.getChlDefault().equals("1")
                || entity.getIsFocus().equals("1")) {
            holder.imgSelect.setImageResource(R.mipmap.select_confirm);
            holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.font_bule));
        } else {
            holder.imgSelect.setImageResource(R.mipmap.select_cancel);
            holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
        }

        // 默认频道不能修改 不显示勾选
        if (entity.getChlDefault().equals("1")){
            // Visibility is set in both branches so that a recycled default row does not hide the
            // check image of a normal channel.
            holder.imgSelect.setVisibility(View.GONE);
        } else {
            holder.imgSelect.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class ViewHolder {

        ImageView imgSelect;

        TextView tvItemTitle;

        TextView tvDliving;
    }

}
