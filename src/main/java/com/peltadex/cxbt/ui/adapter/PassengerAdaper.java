/*
 * Lists passenger tickets in a RecyclerView, one card per PassengerModel showing start time,
 * number, stations, full price and type. The adapter owns its own list: updateData replaces the
 * contents, addData appends, clearData empties it, and getData returns that same live list. None
 * of these calls notifies the RecyclerView, so callers must call a notify method afterwards before
 * the change shows. A tap on a card is passed to the registered listener with the card's adapter
 * position.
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
import com.peltadex.cxbt.common.utils.Comp;
import com.peltadex.cxbt.model.PassengerModel;

import java.util.ArrayList;
import java.util.List;

public class PassengerAdaper extends RecyclerView.Adapter {
    /**
     * Filled with addAll rather than replaced, so the list passed to updateData or addData is not
     * kept.
     */
    private ArrayList<PassengerModel> ticks = new ArrayList<>();
    private Context context;
    private OnAdapterListener listener;

    public PassengerAdaper(Context context) {
        this.context = context;
    }

    public void updateData(List<PassengerModel> datas) {
        ticks.clear();
        // The list is cleared first, so calling updateData twice with the same list does not
        // double the rows.
        ticks.addAll(datas);
    }
    public ArrayList<PassengerModel> getData() {
        return ticks;
    }

    public void addData(ArrayList<PassengerModel> datas) {
        ticks.addAll(datas);
    }
    public void clearData() {
        ticks.clear();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns tap
     * handling off.
     */
    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnAdapterListener {
        public void onClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the parent while the RecyclerView does the attaching.
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_train, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The number is shown with "次" after it and the price with "￥" before it. For example,
        // number G12 and price 55 show as "G12次" and "￥55".
        PassengerModel model = ticks.get(position);
        ((VH) holder).tvTime.setText(model.getMbStarttime());
        ((VH) holder).tvName.setText(model.getMbNum() + "次");
        ((VH) holder).tvStart.setText(model.getMbStartstation());
        ((VH) holder).tvEnd.setText(model.getMbStopstation());
        ((VH) holder).tvMoney.setText("￥"+model.getMbFullPrice());
        ((VH) holder).tvNum.setText(model.getMbType());
        ((VH) holder).tvNum.setTextColor(context.getResources().getColor(R.color.font_light_black));
    }
    @Override
    public int getItemCount() {
        return ticks.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTime, tvName, tvStart, tvEnd, tvMoney, tvNum;
        ImageView ivStartIcon, ivEndIcon;

        public VH(View view) {
            super(view);
            this.tvTime = (TextView) view.findViewById(R.id.tv_wrapper_ticket_time);
            this.tvName = (TextView) view.findViewById(R.id.tv_wrapper_ticket_name);
            this.tvStart = (TextView) view.findViewById(R.id.tv_wrapper_ticket_start_place);
            this.tvEnd = (TextView) view.findViewById(R.id.tv_wrapper_ticket_end_place);
            this.tvMoney = (TextView) view.findViewById(R.id.tv_wrapper_ticket_money);
            this.tvNum = (TextView) view.findViewById(R.id.tv_wrapper_ticket_nums);
            this.ivStartIcon = (ImageView) view.findViewById(R.id.tv_wrapper_train_start_icon);
            this.ivEndIcon = (ImageView) view.findViewById(R.id.tv_wrapper_train_end_icon);
            // The whole card is the click target, and the holder itself handles the click.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener the tap does nothing at all, including the debounce call.
            if (listener != null) {
                //添加防抖开关
                Comp.dis4Secs(view);

                // The position is read at tap time, so it reflects any moves made since the row
                // was bound.
                listener.onClick(getAdapterPosition());
            }
        }
    }
}
