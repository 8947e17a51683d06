/*
 * Lists the stops of one train as a vertical timeline, one wrapper_train_station row per
 * TrainStation. Each row shows its 1-based number, the stop name and the stop's end time. The
 * first and last rows also get a start or end badge, and one of their connecting lines is hidden
 * so the line stops at the ends.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.TrainStation;

import java.util.ArrayList;
import java.util.List;

public class TrainStationAdaper extends RecyclerView.Adapter {


    private Context context;
    private List<TrainStation> ticks = new ArrayList<>();



    /**
     * Keeps the caller's list itself rather than a copy, so changes to it show once the adapter is
     * notified.
     */
    public TrainStationAdaper(Context _context, List<TrainStation> _list) {
        context = _context;
        ticks = _list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_train_station, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainStation ticket = ticks.get(position);

        // Last is tested before first, so in a one-stop list (position 0 is also size-1) the
        // single row shows "终" with only the top line. For three stops: 0 gets "始" with the top
        // line hidden, 1 gets no badge and both lines, and 2 gets "终" with the bottom line hidden.
        // Every branch sets all three views because recycled rows keep their earlier visibility.
        if (position == ticks.size() - 1) {
            ((VH) holder).tvBlueFlag.setText("终");
            ((VH) holder).lB.setVisibility(View.INVISIBLE);
            ((VH) holder).lT.setVisibility(View.VISIBLE);
            ((VH) holder).tvBlueFlag.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            ((VH) holder).tvBlueFlag.setText("始");
            ((VH) holder).tvBlueFlag.setVisibility(View.VISIBLE);
            ((VH) holder).lB.setVisibility(View.VISIBLE);
            ((VH) holder).lT.setVisibility(View.INVISIBLE);
        } else {
            ((VH) holder).tvBlueFlag.setVisibility(View.GONE);
            ((VH) holder).lB.setVisibility(View.VISIBLE);
            ((VH) holder).lT.setVisibility(View.VISIBLE);
        }

        ((VH) holder).tvNum.setText(String.valueOf(position + 1));
        ((VH) holder).tvStation.setText(ticket.getMtStopstation());
        ((VH) holder).tvTextFlag.setText(ticket.getMtEndtime());


    }


    @Override
    public int getItemCount() {
        return ticks.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView tvStation;
        TextView tvNum;
        TextView tvBlueFlag;// 最前最后
        TextView tvTextFlag;//上车未上车标记
        TextView tvChecked;//已查看
        View lT, lB;//上下虚线

        public VH(View itemView) {
            super(itemView);
            tvStation = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_station);
            tvNum = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_num);
            tvBlueFlag = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_start_n_end_flag);
            tvTextFlag = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_on_off_flag);
            tvChecked = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_checked);
            lT = itemView.findViewById(R.id.line_top);
            lB = itemView.findViewById(R.id.line_bottom);
        }
    }

}
