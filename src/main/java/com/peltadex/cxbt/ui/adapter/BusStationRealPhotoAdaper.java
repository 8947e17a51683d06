/*
 * Binds a list of station photo records to a RecyclerView, one row per record, showing its name
 * and a picture that Glide loads from the record's URL. The constructor keeps the caller's list
 * itself, so getItemCount and onBindViewHolder read it live, and the caller must notify the
 * adapter after changing it. A click anywhere on a row reaches the optional listener as that row's
 * adapter position.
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
import com.peltadex.cxbt.model.BusStationRealPhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点实景图片的适配器
 */
public class BusStationRealPhotoAdaper extends RecyclerView.Adapter {

    private Context context;
    private List<BusStationRealPhotoModel> datas = new ArrayList<>();
    private OnAdapterListener listener;

    public BusStationRealPhotoAdaper(Context context, List<BusStationRealPhotoModel> datas) {
        this.context = context;
        // Replaces the field's initial empty list; passing a null list here makes getItemCount
        // throw.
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
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params to
        // the row and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.wrapper_specific_realphoto_item, parent, false);
        vh = new VH(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusStationRealPhotoModel model = datas.get(position);
        ((VH) holder).tvName.setText(model.getCbsName());
        Glide.with(context).load(model.getCbsPicurl()).into(((VH) holder).ivImage);
    }

    public interface OnAdapterListener {

        void onClick(int adapterPosition);
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName;
        ImageView ivImage;

        public VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.realphoto_station_name);
            ivImage = (ImageView) itemView.findViewById(R.id.realphoto_img);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or a pending update is not yet laid out, and that value is forwarded as
                // is.
                listener.onClick(getAdapterPosition());
            }
        }
    }

}
