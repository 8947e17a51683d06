/*
 * Shows a list of train entries in a RecyclerView, one wrapper_train row per TrainModel. Callers
 * fill the internal list through updateData, addData or clearData and then call the adapter's
 * notify methods themselves, since none of these do. Binding splits the run-zone string into start
 * and end stations, turns the journey time from "HH:mm" into hour and minute text, and picks a
 * status icon for each end. Row taps go to the registered OnAdapterListener with the row's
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
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.TrainModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainAdaper extends RecyclerView.Adapter {


    private OnAdapterListener listener;

    private Context context;
    /**
     * The adapter owns this list: updateData and addData copy the given elements in, so later
     * changes to the caller's list do not reach the rows, while getData hands out this same list,
     * so edits through it do.
     */
    private ArrayList<TrainModel> ticks = new ArrayList<>();

    /**
     * Replaces every row with the given items; a null argument throws inside addAll.
     */
    public void updateData(List<TrainModel> _list) {
        ticks.clear();
        ticks.addAll(_list);
    }

    public ArrayList<TrainModel> getData() {
        return ticks;
    }

    /**
     * Appends the items after the current rows, so the positions of existing rows stay the same.
     */
    public void addData(ArrayList<TrainModel> _list) {
        ticks.addAll(_list);
    }

    public void clearData() {
        ticks.clear();
    }


    public TrainAdaper(Context _context) {
        context = _context;

    }


    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addAdapterClickListener(OnAdapterListener _listener) {
        listener = _listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_train, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes straight into ticks, so the list must not shrink without notifying
        // the adapter.
        TrainModel ticket = ticks.get(position);


        ((VH) holder).tvTime.setText(parseTimeformHHMM(ticket.getMtJourneytime()));
        ((VH) holder).tvName.setText(ticket.getMtNum());
        ((VH) holder).tvStart.setText(getStartStation(ticket.getTmRunzone()));
        ((VH) holder).tvEnd.setText(getEndStation(ticket.getTmRunzone()));
        ((VH) holder).tvMoney.setText("出发时间 " + ticket.getMtStarttime());
        ((VH) holder).tvNum.setText("到达时间 " + ticket.getMtEndtime());

        // Status "0" selects ic_shi and "1" selects ic_mo; any other value falls back to ic_guo. A
        // null status throws here because equals is called on it.
        if (ticket.getMtStartStatus().equals("0")) {
            ((VH) holder).ivStartIcon.setImageResource(R.mipmap.ic_shi);
        } else if (ticket.getMtStartStatus().equals("1")) {
            ((VH) holder).ivStartIcon.setImageResource(R.mipmap.ic_mo);
        } else {
            ((VH) holder).ivStartIcon.setImageResource(R.mipmap.ic_guo);
        }

        // The arrival end uses the same mapping, chosen independently of the start status.
        if (ticket.getMtEndStatus().equals("0")) {
            ((VH) holder).ivEndIcon.setImageResource(R.mipmap.ic_shi);
        } else if (ticket.getMtEndStatus().equals("1")) {
            ((VH) holder).ivEndIcon.setImageResource(R.mipmap.ic_mo);
        } else {
            ((VH) holder).ivEndIcon.setImageResource(R.mipmap.ic_guo);
        }

    }


    /**
     * Takes the part after the first "-": "A-B" gives "B" and "A-B-C" also gives "B", while a run
     * zone with no "-" has only one part, so index 1 throws ArrayIndexOutOfBoundsException.
     */
    private String getEndStation(String runzone) {

        String end = runzone.split("-")[1];

        return end;
    }


    /**
     * Takes the part before the first "-": "A-B" gives "A", and a value with no "-" is returned
     * whole.
     */
    private String getStartStation(String runzone) {

        String start = runzone.split("-")[0];

        return start;
    }



    @Override
    public int getItemCount() {
        return ticks.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTime, tvName, tvStart, tvEnd, tvMoney, tvNum;
        ImageView ivStartIcon, ivEndIcon;

        public VH(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_wrapper_ticket_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_wrapper_ticket_name);
            tvStart = (TextView) itemView.findViewById(R.id.tv_wrapper_ticket_start_place);
            tvEnd = (TextView) itemView.findViewById(R.id.tv_wrapper_ticket_end_place);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_wrapper_ticket_money);
            tvNum = (TextView) itemView.findViewById(R.id.tv_wrapper_ticket_nums);
            ivStartIcon = (ImageView) itemView.findViewById(R.id.tv_wrapper_train_start_icon);
            ivEndIcon = (ImageView) itemView.findViewById(R.id.tv_wrapper_train_end_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set; Comp.dis4Secs runs on the tapped view
            // before the listener gets the position.
            if (listener != null) {
                Comp.dis4Secs(v);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has been
                // removed but not yet laid out again, so listeners should check for it.
                listener.onClick(getAdapterPosition());
            }
        }
    }

    private String parseTime(String end, String start) {
        String backTime = "";
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = df.parse(end);
            Date d2 = df.parse(start);
            long diff = d2.getTime() - d1.getTime();
            if (diff <= 0) {
                diff = diff + 1000 * 60 * 60 * 24L;
            }
            String hour = "" + diff / (60 * 60 * 1000);
            String min = "" + (diff / (60 * 1000)) % 60;
            hour = hour.length() < 2 ? "0" + hour : hour;
            min = min.length() < 2 ? "0" + min : min;
            backTime = hour + "时" + min + "分";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return backTime;
    }

    /**
     * Only the first two colon-separated parts are used: "08:30" and "08:30:15" both give
     * "08时30分", while "0830" or an empty value gives an empty string.
     */
    private String parseTimeformHHMM(String time) {
        String backTime = "";
        if (!StringUtils.isEmpty(time)) {
            String[] fs = time.split(":");

            if (fs != null && fs.length > 1)
                backTime = fs[0] + "时" + fs[1] + "分";
        }

        return backTime;
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnAdapterListener {
        void onClick(int id);
    }

}
