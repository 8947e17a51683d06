/*
 * Shows a list of BBSChannel titles with a selection icon, where a channel counts as selected when
 * its isFocus value equals "1". changeState moves the selection: it writes "0" to the item at
 * lastPosition and "1" to the chosen one, then redraws. Rows are inflated once and reused through
 * a holder kept in the view's tag.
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

public class ReportListSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<BBSChannel> mData;
    /**
     * Starts at 0, so the first changeState call resets item 0 whatever its state. For example,
     * changeState(2) sets item 0 to "0" and item 2 to "1".
     */
    private int lastPosition = 0;

    public ReportListSelectAdapter(Context mContext, Collection<BBSChannel> values) {
        super();
        this.mContext = mContext;
        // The collection is cast, not copied, so it must be a List, and later changes to it show
        // here.
        this.mData = (List<BBSChannel>) values;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        ViewHolder holder = null;
        BBSChannel data = this.mData.get(i);
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.loop_report_item, null);
            holder = new ViewHolder();
            holder.imgSelect = (ImageView) itemView.findViewById(R.id.itemImage);
            holder.tvItemTitle = (TextView) itemView.findViewById(R.id.itemText);
            holder.tvDliving = (TextView) itemView.findViewById(R.id.item_dividing_line);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        holder.tvItemTitle.setText(data.getChlTitle());

        //根据position样式不同，如果是偶数多下分割线：显示
        if (i % 2 == 0) {
            // Visibility is set in both branches because a recycled row may come from a position
            // of the other parity.
            holder.tvDliving.setVisibility(View.VISIBLE);
        } else {
            holder.tvDliving.setVisibility(View.GONE);
        }
        // A null isFocus counts as not selected; the null test comes first, so equals is never
        // called on null.
        if (data.getIsFocus() != null && data.getIsFocus().equals("1")) {
            holder.imgSelect.setImageResource(R.mipmap.select_confirm);
            holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.font_bule));
        } else {
            holder.imgSelect.setImageResource(R.mipmap.select_cancel);
            holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
        }

        return itemView;
    }

    public void changeState(int postion) {

        // If postion equals lastPosition, the next line sets the same item back to "1", so
        // choosing it again keeps it selected.
        mData.get(lastPosition).setIsFocus("0");
        mData.get(postion).setIsFocus("1");
        lastPosition = postion;
        // Needed so the rows redraw with the new icons and title colours.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView imgSelect;
        TextView tvItemTitle, tvDliving;
    }

}
