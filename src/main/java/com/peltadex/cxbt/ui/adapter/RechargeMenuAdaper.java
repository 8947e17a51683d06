/*
 * Shows recharge plans in a RecyclerView as selectable tiles, each with a discount figure and a
 * plan name. Selection is stored on the ApiBuyPlanBean objects in the caller's list, which the
 * adapter holds and changes directly. onBindViewHolder colours each tile from that flag. A tap
 * sets the tapped tile's flag, clears the one recorded in lastPosition, reports the position to
 * the listener and redraws the list.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.ApiBuyPlanBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RechargeMenuAdaper extends RecyclerView.Adapter {
    private List<ApiBuyPlanBean> datas = new ArrayList<>();
    private Context context;
    /**
     * Index of the last selected tile. It starts at 0, so the first tap on another tile clears
     * item 0 even if item 0 was never tapped. For example, a first tap on 3 sets item 3 true, sets
     * item 0 false and leaves lastPosition at 3.
     */
    private int lastPosition = 0;
    /**
     * Set from the tapped row in onClick; binding never reads it.
     */
    private int currentPosition = 0;

    public RechargeMenuAdaper(Context context, List<ApiBuyPlanBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    private OnAdapterListener listener;

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnAdapterListener {
        public void onClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_recharge_menu_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApiBuyPlanBean model = datas.get(position);
        // The discount is turned into a BigDecimal, multiplied by 10 and shown with one decimal
        // place. For example, 0.85 becomes 8.5 and shows as "8.5", while 0.9 becomes 9.0 and shows
        // as "9.0".
        BigDecimal zhekou1 = new BigDecimal(model.getFbpDiscount());
        BigDecimal zhekou2 = new BigDecimal("10");
        DecimalFormat format = new DecimalFormat("0.0");
        ((VH) holder).tvzhe.setText(format.format(zhekou1.multiply(zhekou2)));

        ((VH) holder).tvType.setText(model.getFbpName());
        // Both branches set all three text colours and the background, so a recycled tile never
        // keeps the other state's style.
        if (model.isSelected()) {
            ((VH) holder).tvzhe.setTextColor(context.getResources().getColor(R.color.font_white));
            ((VH) holder).tvUnit.setTextColor(context.getResources().getColor(R.color.font_white));
            ((VH) holder).tvType.setTextColor(context.getResources().getColor(R.color.font_white));
            ((VH) holder).lin.setBackgroundResource(R.drawable.shape_blue_rect);
        } else {
            ((VH) holder).tvzhe.setTextColor(context.getResources().getColor(R.color.font_black));
            ((VH) holder).tvUnit.setTextColor(context.getResources().getColor(R.color.font_black));
            ((VH) holder).tvType.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            ((VH) holder).lin.setBackgroundResource(R.drawable.shape_whitesoid_gray);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvzhe;
        TextView tvUnit;
        TextView tvType;
        LinearLayout lin;

        public VH(View view) {
            super(view);
            this.tvzhe = (TextView) view.findViewById(R.id.menu_item_zhekou);
            this.tvType = (TextView) view.findViewById(R.id.menu_item_type);
            this.lin = (LinearLayout) view.findViewById(R.id.menu_item_lin);
            this.tvUnit = (TextView) view.findViewById(R.id.menu_item_zhekou_unit);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row being removed or not yet laid out reports NO_POSITION (-1); returning keeps
            // that out of datas.get.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            currentPosition = getAdapterPosition();//得到当前position
            datas.get(currentPosition).setSelected(true);
            // The previous tile is cleared only when it differs from the tapped one, so tapping
            // the selected tile again leaves it selected.
            if (lastPosition != -1 && currentPosition != lastPosition) {
                datas.get(lastPosition).setSelected(false);
            }
            lastPosition = currentPosition;

            if (listener != null) {
                listener.onClick(currentPosition);
            }
            // A full redraw rebinds every tile, which repaints both the old and the new selection.
            notifyDataSetChanged();
        }
    }
}
