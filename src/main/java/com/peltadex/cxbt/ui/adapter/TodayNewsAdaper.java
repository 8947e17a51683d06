/*
 * Binds news items to RecyclerView rows showing a title, a date and a picture that Glide fetches
 * from the item's URL. Row taps are reported as positions to one optional listener.
 * TodayNewsListAdapter fills the same row layout for a ListView.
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
import com.peltadex.cxbt.model.TodayNewsModel;

import java.util.ArrayList;
import java.util.List;

public class TodayNewsAdaper extends RecyclerView.Adapter {
    private List<TodayNewsModel> datas = new ArrayList<>();
    private Context context;

    public TodayNewsAdaper(Context context, List<TodayNewsModel> ms){
        this.context = context;
        // The caller's list is kept, so the caller must notify the adapter after changing it.
        datas = ms;
    }

    private OnAdapterListener listener;

    public void addAdapterClickListener(OnAdapterListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_today_new_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TodayNewsModel m = datas.get(position);
        ((VH)holder).tvTitle.setText(m.getJrnTitle());
        ((VH)holder).tvTime.setText(m.getJrnDate());
        // Glide starts a new load on every bind, which replaces any load still pending on a
        // recycled ImageView.
        Glide.with(context)
                .load(m.getJrnPicurl())
                .into(((VH)holder).ivPhoto);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class VH extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvTitle;
        TextView tvTime;
        ImageView ivPhoto;

        public VH(View view){
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.new_title);
            tvTime = (TextView) view.findViewById(R.id.new_time);
            ivPhoto = (ImageView)view.findViewById(R.id.today_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() may be -1 while the row is being removed, and it is forwarded
            // unchanged.
            if(listener != null)
            listener.onClick(getAdapterPosition());
        }
    }

    public interface OnAdapterListener{
        void onClick(int position);
    }
}
