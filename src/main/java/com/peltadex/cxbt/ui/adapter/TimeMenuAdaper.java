/*
 * Turns a list of timetable menu entries into RecyclerView rows, each with a title and an optional
 * icon. Row taps are passed as positions to one optional listener. The caller's list is used
 * directly, not copied.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.TimeTableMenu;

import java.util.ArrayList;
import java.util.List;

public class TimeMenuAdaper extends RecyclerView.Adapter {
    private List<TimeTableMenu> datas = new ArrayList<>();
    private Context context;

    public TimeMenuAdaper(Context context, List<TimeTableMenu> ms){
        this.context = context;
        datas = ms;
    }

    private OnAdapterListener listener;

    public void addAdapterClickListener(OnAdapterListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the layout params of its root are not applied
        // and the RecyclerView supplies default ones.
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_timetable_menu_item,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeTableMenu m = datas.get(position);
        ((VH)holder).tvTitle.setText(m.getMenuTitle());
        // The icon is an int that Glide treats as a resource id. A zero or negative value skips
        // the load and leaves the ImageView as it was.
        if(m.getMenuIcon() > 0){
            Glide.with(context)
                    .load(Integer.valueOf(m.getMenuIcon()))
                    .into(((VH) holder).ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class VH extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvTitle;
        ImageView ivIcon;

        public VH(View view){
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.itemText);
            ivIcon = (ImageView)view.findViewById(R.id.itemImage);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be -1 (NO_POSITION) while the row is being removed, and
            // that value is passed on.
            if(listener != null)
            listener.onClick(getAdapterPosition());
        }
    }

    public interface OnAdapterListener{
        void onClick(int position);
    }
}
