/*
 * Shows channels with a single follow choice. changeState moves the "1" flag from the previously
 * chosen item to the new one and refreshes the list, and getView draws rows flagged "1" as
 * selected. Rows are recycled through a tagged ViewHolder, with the divider, image and colour set
 * on every call.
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

public class ChannelSingleAdapter extends BaseAdapter {

    private List<BBSChannel> mData;
    private Context mContext;

    /**
     * Starts at 0 rather than at any item already flagged in the data. For example, if item 3
     * starts flagged, changeState(5) clears item 0 and sets item 5, leaving items 3 and 5 both
     * flagged.
     */
    private int lastPosition = 0; // 保留最后一次关注的item

    public ChannelSingleAdapter(Context context, Collection<BBSChannel> datas) {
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

        if (position % 2 == 0) {
            holder.tvDliving.setVisibility(View.VISIBLE);
        } else {
            holder.tvDliving.setVisibility(View.GONE);
        }

        // A null flag or any value other than "1" counts as not followed.
        if (entity.getIsFocus() != null && entity.getIsFocus().equals("1")) { //已关注的频道
            holder.imgSelect.setImageResource(R.mipmap.select_confirm);
            holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.font_bule));
        } else {
            holder.imgSelect.setImageResource(R.mipmap.select_cancel);
            holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
        }

        return view;
    }

    // 改变关注的频道
    public void changeState(int position) {
        // Because the flag is cleared before it is set, calling changeState on the current
        // position leaves that item flagged "1". The list must hold at least one item and position
        // must be in range, or get throws.
        mData.get(lastPosition).setIsFocus("0");
        mData.get(position).setIsFocus("1");
        lastPosition = position;

        // Redraws all rows so that both the cleared item and the newly set item update.
        notifyDataSetChanged();
    }

    private class ViewHolder {

        ImageView imgSelect;

        TextView tvItemTitle;

        TextView tvDliving;
    }

}
