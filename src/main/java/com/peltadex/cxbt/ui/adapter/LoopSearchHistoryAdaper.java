/*
 * Lists past search keywords, one title per row with a delete icon. Taps are reported by adapter
 * position through OnAdapterListener: the delete icon goes to onDeleteHistory and the rest of the
 * row goes to onClick. The adapter itself never changes the list. A caller can hand over a new
 * list through resetData, which redraws every row.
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
import com.peltadex.cxbt.model.LoopSearchModel;

import java.util.ArrayList;
import java.util.List;

public class LoopSearchHistoryAdaper extends RecyclerView.Adapter{
    private List<LoopSearchModel> datas = new ArrayList<>();
    private Context context;
    private OnAdapterListener listener;

    public LoopSearchHistoryAdaper(Context context, List<LoopSearchModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Stores the given list reference in place of the old one and redraws all rows.
     */
    public void resetData(List<LoopSearchModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_loop_search_his_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoopSearchModel data = datas.get(position);
        ((VH) holder).tvName.setText(data.getSearchKey());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivDelete;
        TextView tvName;
        public VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.loop_search_his_title);
            ivDelete = (ImageView) itemView.findViewById(R.id.loop_search_his_delete);

            itemView.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row and its delete icon share this listener, so the id of the clicked view picks
            // the callback. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list
            // is updating, and it is passed on unchanged.
            if(v.getId()==R.id.loop_search_his_delete){
                if(listener!=null){
                    listener.onDeleteHistory(getAdapterPosition());
                }
            }else {
                if (listener != null)
                    listener.onClick(getAdapterPosition());
            }
        }
    }

    public interface OnAdapterListener {
        void onClick(int position);

        void onDeleteHistory(int position);
    }
}
