/*
 * Shows bus line booking entries in a RecyclerView, each row filling eleven text views from one
 * SubscribeBusModel. A month string of the form "A-B" is split by two helpers into the year and
 * month labels. Only the row's button is wired for clicks, which reach the optional listener as
 * the row's adapter position. The caller's list is used directly, so changes to it show only after
 * the adapter is notified.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.SubscribeBusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约
 */
public class BusSubscribeAdaper extends RecyclerView.Adapter {

    private Context context;
    private List<SubscribeBusModel> datas = new ArrayList<>();
    private OnAdapterListener listener;

    public BusSubscribeAdaper(Context context, List<SubscribeBusModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh;
        // With a null parent the root element's layout_width and layout_height are not applied, so
        // the RecyclerView gives the row its default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.wrapper_bus_subscribe_item, null, false);
        vh = new VH(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view is set on each bind, two of them to empty text, so a recycled holder never
        // shows the previous row's values. The info label joins the start and end stations as
        // "start - end", and the year, day count and total get fixed suffixes.
        SubscribeBusModel model = datas.get(position);
        ((VH) holder).tvLineName.setText(model.getCblNo());
        ((VH) holder).tvStateStation.setText(model.getCblName());
        ((VH) holder).tvendStation.setText("");
        ((VH) holder).tvStateInfo.setText(model.getCblStartstation() + " - " + model.getCblEndstation());
        ((VH) holder).tvEndInfo.setText("");

        ((VH) holder).tvMonth.setText(parseTimeStringForMonth(model.getMonth()));
        ((VH) holder).tvYear.setText(parseTimeStringForYear(model.getMonth()) + "年");
        ((VH) holder).tvLineNub.setText(model.getShiftNum());
        ((VH) holder).tvdayLeft.setText(model.getBookDays() + "天");

        ((VH) holder).tvVotes.setText(model.getTicketNum());
        ((VH) holder).tvSum.setText(model.getTotal() + "人");
    }


    /**
     * Returns the part before the first "-" only when splitting yields at least two parts. "A-B"
     * gives "A", while null, empty or "A" gives "". String.split drops trailing empty parts, so
     * "A-" also yields one part and gives "".
     */
    private String parseTimeStringForYear(String time){
        String result = "";
        if(time != null && time.length() > 0){
            String[] arr = time.split("-");
            if(arr.length > 1){
                result = arr[0];
            }
        }

        return result;
    }

    /**
     * Uses the same split as the year helper but returns the second part. "A-B-C" gives "B" and
     * ignores the rest, while "-B" gives "B" and leaves the year empty.
     */
    private String parseTimeStringForMonth(String time){
        String result = "";
        if(time != null && time.length() > 0){
            String[] arr = time.split("-");
            if(arr.length > 1){
                result = arr[1];
            }
        }

        return result;
    }

    public interface OnAdapterListener {

        void onClick(int adapterPosition);
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvLineName;
        TextView tvStateStation; //起点站
        TextView tvendStation; //终点站
        TextView tvStateInfo;
        TextView tvEndInfo;
        TextView tvMonth;
        TextView tvYear;
        TextView tvLineNub;
        TextView tvdayLeft;
        TextView tvVotes;
        TextView tvSum;
        Button btnSub;

        public VH(View itemView) {
            super(itemView);
            tvLineName = (TextView) itemView.findViewById(R.id.sub_buslineName);
            tvStateStation = (TextView) itemView.findViewById(R.id.subscribe_state_station);
            tvendStation = (TextView) itemView.findViewById(R.id.subscribe_end_station);
            tvStateInfo = (TextView) itemView.findViewById(R.id.subscribe_state_station_info);
            tvEndInfo = (TextView)itemView.findViewById(R.id.subscribe_end_station_info);
            tvMonth = (TextView) itemView.findViewById(R.id.sub_time_month);
            tvYear = (TextView) itemView.findViewById(R.id.sub_time_year);
            tvLineNub = (TextView)itemView.findViewById(R.id.sub_busline);
            tvdayLeft = (TextView) itemView.findViewById(R.id.sub_time_left);
            tvVotes = (TextView) itemView.findViewById(R.id.sub_yupiao);
            tvSum = (TextView) itemView.findViewById(R.id.sub_sum_num);
            btnSub = (Button) itemView.findViewById(R.id.sub_subscribe);

            btnSub.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // The position may be RecyclerView.NO_POSITION (-1) during a pending update, and
                // it is passed on unchecked.
                listener.onClick(getAdapterPosition());
            }
        }
    }
}
