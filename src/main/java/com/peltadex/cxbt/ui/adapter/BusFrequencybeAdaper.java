/*
 * Lists bus shifts in a RecyclerView. Each row can be marked as the chosen shift and can be
 * expanded to show its stations. Selection, expansion, load state and the station list are all
 * stored on the BusFrequency items, so onBindViewHolder only renders that state, while the click
 * handler in VH changes it and then calls notifyDataSetChanged. Expanding a row that has no
 * stations marks it as loading and asks the listener to fetch them through queryStationsInfo; the
 * caller then fills in the stations or the load state and refreshes the adapter. Picking a row
 * reports its position through onSelectFrequency, or -1 when the selection is cleared.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.BusFrequency;
import com.peltadex.cxbt.model.BusFrequencyStationBean;
import com.peltadex.cxbt.ui.view.StationListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次列表适配器
 */

public class BusFrequencybeAdaper extends RecyclerView.Adapter {

    private Context context;
    private List<BusFrequency> datas = new ArrayList<>();

    private OnAdapterListener listener;

    private int currentSelectPosition = -1;
    /**
     * Row whose selection flag was last set or toggled, or -1 before the first selection click;
     * when a different row is picked, this row's flag is cleared.
     */
    private int lastSelectedPosition = -1;

    public BusFrequencybeAdaper(Context context, List<BusFrequency> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_bus_frequency_item, null, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BusFrequency data = datas.get(position);

        ((VH) holder).tvNumber.setText(data.getSftNo());
        ((VH) holder).tvDepart.setText(data.getStartTime() + " - " + data.getEndTime());
        // Status "0" shows not yet opened and "1" shows opened; getSftStatus must be non-null
        // because it is compared with equals.
        if (data.getSftStatus().equals("0")) {
            ((VH) holder).tvState.setText("未开通");
        } else if (data.getSftStatus().equals("1")) {
            ((VH) holder).tvState.setText("已开通");
        }
        ((VH) holder).tvArried.setText(data.getEndTime());
        ((VH) holder).tvBooking.setText(data.getTicketNum() + "/" + data.getCblTicketNum());
        if (data.isSelected()) {
            ((VH) holder).rbSelect.setImageResource(R.mipmap.select_confirm);
        } else {
            ((VH) holder).rbSelect.setImageResource(R.mipmap.select_cancel);
        }

        // An expanded row shows the bottom area, with the station list if there are stations,
        // otherwise a placeholder whose text depends on the load state.
        if (data.isOpen()) {
            ((VH) holder).ivRight.setImageResource(R.mipmap.cxnt_up_gray_arrow);
            ((VH) holder).linButtom.setVisibility(View.VISIBLE);
            if (data.getStations() != null && data.getStations().size() > 0) {
                ((VH) holder).linPreView.setVisibility(View.GONE);
                ((VH) holder).stationView.setVisibility(View.VISIBLE);
                ((VH) holder).stationView.updateStation(data.getStations());
            } else {
                ((VH) holder).linPreView.setVisibility(View.VISIBLE);
                ((VH) holder).stationView.setVisibility(View.GONE);
                // Load state "0" or "1" shows the loading text and spinner, and any other value
                // shows the no-stations message. The state must be non-null here; the arrow click
                // sets it to "1" whenever the row has no stations.
                if (data.getLoadStationsState().equals("0") || data.getLoadStationsState().equals("1")) {
                    ((VH) holder).tvLoadState.setText("加载中");
                    ((VH) holder).proLoad.setVisibility(View.VISIBLE);
                } else {
                    ((VH) holder).tvLoadState.setText("暂无站点信息");
                    ((VH) holder).proLoad.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            ((VH) holder).ivRight.setImageResource(R.mipmap.cxnt_down_gray_arrow);
            ((VH) holder).linButtom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout linLeftClick, linButtom, linPreView;
        StationListView stationView;
        TextView tvLoadState;

        ImageView rbSelect;
        TextView tvNumber, tvDepart, tvArried, tvBooking;
        ImageView ivRight;
        TextView tvState;
        ProgressBar proLoad;

        public VH(View itemView) {
            super(itemView);
            linLeftClick = (LinearLayout) itemView.findViewById(R.id.item_left_click_area);
            linButtom = (LinearLayout) itemView.findViewById(R.id.item_buttom_area);
            linPreView = (LinearLayout) itemView.findViewById(R.id.item_preview);

            stationView = (StationListView) itemView.findViewById(R.id.item_station_listview);
            tvLoadState = (TextView) itemView.findViewById(R.id.item_load_state);

            rbSelect = (ImageView) itemView.findViewById(R.id.item_radio_btn);
            tvNumber = (TextView) itemView.findViewById(R.id.item_fre_num);
            tvDepart = (TextView) itemView.findViewById(R.id.item_fre_depart);
            tvArried = (TextView) itemView.findViewById(R.id.item_fre_arrived);
            tvBooking = (TextView) itemView.findViewById(R.id.item_fre_booking);
            ivRight = (ImageView) itemView.findViewById(R.id.item_fre_right_arrow);
            tvState = (TextView) itemView.findViewById(R.id.item_fre_state);
            proLoad = (ProgressBar) itemView.findViewById(R.id.item_load_progress);

            linLeftClick.setOnClickListener(this);
            ivRight.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks on a row with no adapter position, for example during removal, are ignored,
            // so datas.get is never called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.item_fre_right_arrow:
                    // Each arrow click flips the expanded flag, whether it opens or closes the
                    // row.
                    if (datas.get(getAdapterPosition()).isOpen()){
                        datas.get(getAdapterPosition()).setOpen(false);
                    }else {
                        datas.get(getAdapterPosition()).setOpen(true);
                    }

                    List<BusFrequencyStationBean> stationBeans = datas.get(getAdapterPosition()).getStations();
                    String loadState = datas.get(getAdapterPosition()).getLoadStationsState();
                    // A null station list is replaced with an empty one, so the size check below
                    // and the binder both work on a list.
                    if (stationBeans == null){
                        datas.get(getAdapterPosition()).setStations(new ArrayList<BusFrequencyStationBean>());
                        stationBeans = datas.get(getAdapterPosition()).getStations();
                    }
                    // A null load state counts as "0", not loaded yet.
                    if (loadState == null){
                        loadState = "0";
                    }
                    // A fetch is requested only when the row has no stations and its state is not
                    // "1". This also runs when the click closes the row, and any state other than
                    // "1" allows a new request.
                    if (stationBeans.size()<=0 && loadState != null && !loadState.equals("1")){
                        // Setting "1" before calling the listener means repeated arrow clicks send
                        // no second query while the first one is still marked in progress.
                        datas.get(getAdapterPosition()).setLoadStationsState("1");
                        if (listener != null){
                            listener.queryStationsInfo(getAdapterPosition());
                        }
                    }
                    // A full refresh redraws the arrow, the bottom area and the load placeholder
                    // of every row.
                    notifyDataSetChanged();
                    break;
                case R.id.item_left_click_area:
                    // A second click on the same row toggles it and reports -1 when cleared. A
                    // click on another row (or the first click) clears any old flag first, so only
                    // one item stays selected this way.
                    if (lastSelectedPosition == getAdapterPosition()) {
                        if (datas.get(getAdapterPosition()).isSelected()) {
                            datas.get(getAdapterPosition()).setSelected(false);
                            if (listener != null) {
                                listener.onSelectFrequency(-1);
                            }
                        } else {
                            datas.get(getAdapterPosition()).setSelected(true);
                            if (listener != null) {
                                listener.onSelectFrequency(getAdapterPosition());
                            }
                        }
                    } else {
                        // The stored position must still point to a row in datas, because it is
                        // used as an index without a bounds check.
                        if (lastSelectedPosition != -1) datas.get(lastSelectedPosition).setSelected(false);
                        datas.get(getAdapterPosition()).setSelected(true);
                        if (listener != null) {
                            listener.onSelectFrequency(getAdapterPosition());
                        }
                    }
                    // Example: click row 2, then row 5, and row 2 is cleared, row 5 is set and the
                    // listener gets 5. Click row 5 again and its flag clears and the listener gets
                    // -1. A third click sets it again and reports 5.
                    currentSelectPosition = getAdapterPosition();
                    lastSelectedPosition = currentSelectPosition;
                    // A full refresh is needed so that both the old row and the new row redraw
                    // their radio icon.
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * onSelectFrequency receives a row position, or -1 when the selection is cleared;
     * queryStationsInfo receives the row whose stations are wanted, after that row's load state
     * has already been set to "1".
     */
    public interface OnAdapterListener {
        void onSelectFrequency(int position);
        void queryStationsInfo(int position);
    }
}
