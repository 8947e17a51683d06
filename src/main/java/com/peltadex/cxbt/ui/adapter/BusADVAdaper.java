/*
 * Displays a list of advertisement entries in a RecyclerView, each row showing a title, a
 * description and an image loaded with Glide. The adapter keeps the list the caller passes in and
 * reads it on every bind, so changes to that list appear only after the caller notifies the
 * adapter. Row clicks go to an optional listener registered through addAdapterClickListener, which
 * receives the row's adapter position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusStationADV;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告适配器
 */
public class BusADVAdaper extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list.
     */
    private List<BusStationADV> datas = new ArrayList<>();

    private OnAdapterListener listener;

    public BusADVAdaper(Context context, List<BusStationADV> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_bus_adv_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BusStationADV data = datas.get(position);

        ((VH) holder).tvName.setText(data.getAdvTitle());
        ((VH) holder).tvDesc.setText(data.getAdvDesc());
        // Both branches load into the same view, so a recycled row always gets a new image: either
        // the given address or the bundled default picture when the address is empty.
        if (!StringUtils.isEmpty(data.getAdvImg())) {
            Glide.with(context).load(data.getAdvImg()).into(((VH) holder).ivIcon);
        } else {
            Glide.with(context).load(R.mipmap.photo_default).into(((VH) holder).ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName, tvDesc;
        LinearLayout linItem;
        ImageView ivIcon;

        public VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.station_adv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.station_adv_desc);
            linItem = (LinearLayout) itemView.findViewById(R.id.station_adv_item_click);
            ivIcon = (ImageView) itemView.findViewById(R.id.station_adv_icon);

            // The icon is one third of the screen width minus 30dp of margins, with a 4:3 shape.
            // If dip2px turns 30 dp into 90 px on a 1080 px wide screen, the icon is (1080 - 90) /
            // 3 = 330 px wide and (int) (330 * 3 / 4) = 247 px high.
            float iconW = (DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 15 + 15)) / 3.0f;
            ivIcon.setLayoutParams(new LinearLayout.LayoutParams((int) iconW, (int) (iconW * 3 / 4)));

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener receives getAdapterPosition, which can be RecyclerView.NO_POSITION
                // (-1) while an adapter update is pending.
                listener.onClick(getAdapterPosition());
            }
        }
    }

    public interface OnAdapterListener {
        void onClick(int position);
    }
}
