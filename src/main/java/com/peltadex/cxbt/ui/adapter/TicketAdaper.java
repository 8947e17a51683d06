/*
 * Shows ticket schedules in a RecyclerView, with each row giving the departure time, schedule
 * code, start and arrival stations, price and remaining seats. Unlike the sibling adapters, it
 * owns its list, and callers fill it through updateData, addData or clearData. None of these
 * methods notify the RecyclerView, so the caller must call a notify method afterwards. Row taps go
 * to one optional listener along with the adapter position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TicketBean;
import com.peltadex.cxbt.common.utils.Comp;

import java.util.ArrayList;

public class TicketAdaper extends RecyclerView.Adapter {
    /**
     * This is always the same list instance; getData hands out this live list, so changes made
     * through it reach the rows as well.
     */
    private ArrayList<TicketBean> ticks=new ArrayList<>();
    private Context context;

    private OnAdapterListener listener;

    /**
     * Copies the given items in place of the old ones; the argument list itself is not kept.
     */
    public void updateData(ArrayList<TicketBean> data){
        ticks.clear();
        ticks.addAll(data);
    }

    public ArrayList<TicketBean> getData(){
        return ticks;
    }

    public void addData(ArrayList<TicketBean> data){
        ticks.addAll(data);
    }

    public void clearData(){
        ticks.clear();
    }

    public TicketAdaper(Context context){
        this.context=context;
    }
    public void addAdapterClickListener(OnAdapterListener listener){
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_ticket,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VH)holder).tvTime.setText(parseTime(ticks.get(position).getDepTime()));
        ((VH)holder).tvName.setText(ticks.get(position).getScheduleCode()+"次");
        ((VH)holder).tvStart.setText(ticks.get(position).getStartStationName());
        ((VH)holder).tvEnd.setText(ticks.get(position).getArrStationName());
        ((VH)holder).tvMoney.setText("￥"+ticks.get(position).getExePrice());
        ((VH)holder).tvNum.setText("余票"+ticks.get(position).getRemainSeatNum());
    }

    @Override
    public int getItemCount() {
        return ticks.size();
    }


    /**
     * Inserts a colon after the first two characters, so "0830" becomes "08:30". Input shorter
     * than two characters throws StringIndexOutOfBoundsException.
     */
    private String parseTime(String t){
        return t.substring(0,2)+":"+t.substring(2,t.length());
    }
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener{
       TextView tvTime,tvName,tvStart,tvEnd,tvMoney,tvNum;
        public VH(View view){
            super(view);
            tvTime= (TextView) view.findViewById(R.id.tv_wrapper_ticket_time);
            tvName= (TextView) view.findViewById(R.id.tv_wrapper_ticket_name);
            tvStart= (TextView) view.findViewById(R.id.tv_wrapper_ticket_start_place);
            tvEnd= (TextView) view.findViewById(R.id.tv_wrapper_ticket_end_place);
            tvMoney= (TextView) view.findViewById(R.id.tv_wrapper_ticket_money);
            tvNum= (TextView) view.findViewById(R.id.tv_wrapper_ticket_nums);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // Comp.dis4Secs is called on the tapped view before the listener runs, and only
                // when a listener is set.
                Comp.dis4Secs(v);
                listener.onClick(getAdapterPosition());
            }
        }
    }

    public interface OnAdapterListener{
        void onClick(int position);
    }
}
