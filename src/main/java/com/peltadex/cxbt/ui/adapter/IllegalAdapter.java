/*
 * Lists violation records in a RecyclerView, one row per IllegalBean. Each row shows the date,
 * handling state, area, act, money and fen. VH looks up each row's views once, and
 * onBindViewHolder fills them.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.IllegalBean;

import java.util.ArrayList;

public class IllegalAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so the adapter shows no rows until items are added to this list.
     */
    private ArrayList<IllegalBean> list = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_illegal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((VH) holder).tvTime.setText(list.get(position).getDate());
        // Only the exact string "0" counts as unhandled; any other value, including null, shows
        // the handled label. Calling equals on the literal means a null value does not throw.
        if ("0".equals(list.get(position).getHandled())) {
            ((VH) holder).tvResolve.setText("未处理");

        } else {
            ((VH) holder).tvResolve.setText("已处理");
        }

        ((VH) holder).tvAddress.setText(list.get(position).getArea());

        ((VH) holder).tvReason.setText(list.get(position).getAct());
        ((VH) holder).tvMoney.setText(list.get(position).getMoney());
        ((VH) holder).tvFen.setText(list.get(position).getFen());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the six text views so that binding does not repeat findViewById for every position.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvResolve;
        TextView tvAddress;
        TextView tvReason;
        TextView tvMoney;
        TextView tvFen;

        public VH(View v) {
            super(v);
            tvTime = (TextView) v.findViewById(R.id.illegal_time);
            tvResolve = (TextView) v.findViewById(R.id.illegal_resolve);
            tvAddress = (TextView) v.findViewById(R.id.illegal_address);
            tvReason = (TextView) v.findViewById(R.id.illegal_reason);
            tvMoney = (TextView) v.findViewById(R.id.illegal_money);
            tvFen = (TextView) v.findViewById(R.id.illegal_fen);
        }
    }
}
