/*
 * Shows report types that the user can toggle on and off. A tap flips the selected flag of that
 * bean in the shared list, tells the optional listener the position, then redraws all rows.
 * Binding reads the flag: a selected item gets red text and a selected icon, and an unselected one
 * gets plain text and its bean's normal icon.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.IllegalReportTypeBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;

import java.util.ArrayList;
import java.util.List;

public class IllegalReportTypeAdaper extends RecyclerView.Adapter {

    private Context context;
    /**
     * Selected icons are picked by adapter position rather than taken from the bean. There are six
     * entries, matching positions 0 to 5.
     */
    int selectIcons [] = {
            R.mipmap.illegal_parking_selected,
            R.mipmap.illegal_clock_selected,
            R.mipmap.illegal_xian_selected,
            R.mipmap.illegal_traffic_selected,
            R.mipmap.illegal_stop_selected,
            R.mipmap.illegal_other_selected,

    };
    private List<IllegalReportTypeBean> datas = new ArrayList<>();
    private OnAdapterListener listener;

    public IllegalReportTypeAdaper(Context context, List<IllegalReportTypeBean> datas) {
        this.context = context;
        // The caller's list is kept, not copied, so selection changes made by clicks are visible
        // to the caller.
        this.datas = datas;
    }

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_illegal_report_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IllegalReportTypeBean bean = datas.get(position);
        ((VH) holder).tvTitle.setText(bean.getTitle());
        if (bean.isSelected()) {
            ((VH) holder).tvTitle.setTextColor(context.getResources().getColor(R.color.font_red_fa3737));
            CXNTLoger.debug("" + bean.getSelectIcon());
            ((VH) holder).ivIcon.setImageResource(selectIcons[position]);
            
        } else {
            ((VH) holder).tvTitle.setTextColor(context.getResources().getColor(R.color.font_light_black));
            ((VH) holder).ivIcon.setImageResource(bean.getNomalIcon());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        ImageView ivIcon;

        public VH(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.reprot_item_title);
            ivIcon = (ImageView) v.findViewById(R.id.reprot_item_icon);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click can arrive after its item has been removed or before layout settles;
            // NO_POSITION means there is no row to toggle.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Toggle the selection state of the clicked item
            if (datas.get(getAdapterPosition()).isSelected()) {
                datas.get(getAdapterPosition()).setSelected(false);
            } else {
                datas.get(getAdapterPosition()).setSelected(true);
            }

            if (listener != null) {
                // The listener runs after the flag is flipped, so it sees the new state.
                listener.onClick(getAdapterPosition());
            }
            // Rebinds every row so the new color and icon appear, even though only one item
            // changed.
            notifyDataSetChanged();
        }
    }

    public interface OnAdapterListener {
        void onClick(int position);
    }


}
