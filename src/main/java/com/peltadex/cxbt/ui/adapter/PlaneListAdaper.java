/*
 * Lists flights in a RecyclerView, filling one card per PlaneModel with flight code, aircraft
 * type, times, cities and airports. The adapter holds the list passed to its constructor, so edits
 * to that list show once the caller notifies the adapter. The status area is set the same way on
 * every bind: one background image and the "预\n计" label on both sides, whatever the model holds.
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
import com.peltadex.cxbt.model.PlaneModel;

import java.util.ArrayList;
import java.util.List;

public class PlaneListAdaper extends RecyclerView.Adapter {
    /**
     * The empty default is replaced in the constructor by the caller's list itself.
     */
    private List<PlaneModel> ticks = new ArrayList<>();
    private Context context;

    public PlaneListAdaper(Context context, List<PlaneModel> datas) {
        this.context = context;
        ticks = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's size attributes in the row layout are not turned
        // into layout params; the RecyclerView gives the row default ones from its layout manager
        // when attaching it.
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_plane_list, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = ((VH) holder);
        PlaneModel planeModel = ticks.get(position);
        vh.tvPlaneNum.setText(planeModel.getMaFlightcode());//飞机编号
        vh.tvBanci.setText(planeModel.getMaFlighttype());//飞机型号
        vh.tvStartTime.setText(planeModel.getMaStarttime());//开始时间
        vh.tvEndTime.setText(planeModel.getMaEndtime());//结束时间
        vh.tvStartStation.setText(planeModel.getMaFlyFrom());//开始站
        vh.tvEndStation.setText(planeModel.getMaFlyTo());//结束站
        // Every row gets this same image; it does not depend on planeModel.
        vh.ivStateBg.setImageResource(R.mipmap.plane_state_bg_one);//状态图片
        vh.tvPortStart.setText(planeModel.getMaStartAirport());//起飞机场
        vh.tvPortEnd.setText(planeModel.getMaEndAirport());//降落机场
        // The newline puts the two characters on separate lines, so each side label reads as a
        // short vertical column.
        vh.tvStateLeft.setText("预\n计");
        vh.tvStateRight.setText("预\n计");
    }

    @Override
    public int getItemCount() {
        return ticks.size();
    }

    /**
     * Caches each card's views once per inflation, so binding does no lookups.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView tvPlaneNum;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvStateLeft;
        /**
         * Found here but never set in onBindViewHolder, so it shows whatever text the layout gives
         * it.
         */
        TextView tvStateMid;
        TextView tvStateRight;
        TextView tvStartStation;
        TextView tvEndStation;
        TextView tvPortStart;
        TextView tvPortEnd;
        ImageView ivStateBg;
        TextView tvBanci;
        View dividerTop, dividerBottom;

        public VH(View view) {
            super(view);
            this.tvPlaneNum = (TextView) view.findViewById(R.id.plane_name);
            this.tvStartTime = (TextView) view.findViewById(R.id.plane_start_time);
            this.tvEndTime = (TextView) view.findViewById(R.id.plane_end_time);
            this.tvStateLeft = (TextView) view.findViewById(R.id.plane_type_state_left);
            this.tvStateMid = (TextView) view.findViewById(R.id.plane_mid_text);
            this.tvStateRight = (TextView) view.findViewById(R.id.plane_type_state_right);
            this.tvStartStation = (TextView) view.findViewById(R.id.plane_start_station);
            this.tvEndStation = (TextView) view.findViewById(R.id.plane_end_station);
            this.tvPortStart = (TextView) view.findViewById(R.id.plane_port_start_name);
            this.tvPortEnd = (TextView) view.findViewById(R.id.plane_port_end_name);
            this.ivStateBg = (ImageView) view.findViewById(R.id.plane_item_state_bg);
            this.tvBanci = (TextView) view.findViewById(R.id.plane_banci);
        }
    }
}
