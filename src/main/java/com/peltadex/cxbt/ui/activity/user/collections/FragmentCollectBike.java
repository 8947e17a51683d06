/*
 * Lists the user's collected bike stations as one unpaged tab. initDataObservable ignores offset
 * and limit and fetches the whole collected list. parseData rewrites each station's coordinates
 * through LL.encode before the adapter sees them. The delete icon sends the station's uid and row
 * position to prepareDeleteItem, and initDeleteObservable supplies the cancel request. itemClick
 * opens BikeMainActivity with the chosen station.
 */
package com.peltadex.cxbt.ui.activity.user.collections;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.ApiBikeBean;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.ui.activity.bike.BikeMainActivity;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

public class FragmentCollectBike extends SwapListFiledFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is switched off right after base setup, which fits initDataObservable returning
        // the full list in one request.
        pageAble(false);
    }

    @Override
    protected ListFieldAdapter initAdapter() {
        return new ListFieldAdapter() {
            @Override
            public void itemClick(Object ibean) {
                openBike((ApiBikeBean) ibean);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                View view = View.inflate(FragmentCollectBike.this.getActivity(), R.layout.wrapper_collections_bike, null);
                return new BikeViewHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                BikeViewHolder viewHolder = (BikeViewHolder) holder;
                ApiBikeBean bike = (ApiBikeBean) getData().get(position);
                viewHolder.bikeName.setText(bike.getNetName());
                // Free docks are capacity minus bikes, both parsed from strings. For example,
                // capacity "20" and bikes "7" give 余车数：7 and 余车位：13. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                String availableBikes = "余车数：" + bike.getNetBikenum() + "    余车位："
                        + String.valueOf(Integer.parseInt(bike.getNetBikecapacity()) - Integer.parseInt(bike.getNetBikenum()));
                viewHolder.lastInfo.setText(availableBikes);
            }

            public void openBike(ApiBikeBean appScanBean) {
                Intent intent = new Intent(FragmentCollectBike.this.mActivity, BikeMainActivity.class);
                // The station goes as the need2jumpbike extra, so ApiBikeBean must be Serializable
                // or Parcelable.
                intent.putExtra("need2jumpbike", appScanBean);
                FragmentCollectBike.this.startActivity(intent);
            }

            class BikeViewHolder extends ListFieldAdapter<ApiBikeBean>.VH {

                ImageView deleteButton;
                TextView bikeName, distance, lastInfo;

                public BikeViewHolder(View itemView) {
                    super(itemView);
                    deleteButton = (ImageView) itemView.findViewById(R.id.cb_wrapper_collection_bike);
                    bikeName = (TextView) itemView.findViewById(R.id.tv_wrapper_collection_bike_name);
                    distance = (TextView) itemView.findViewById(R.id.tv_wrapper_collection_bike_distance);
                    lastInfo = (TextView) itemView.findViewById(R.id.tv_wrapper_collection_bike_last);
                    deleteButton.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.cb_wrapper_collection_bike) {
                        // The uid and index are read at click time, so they match the row's
                        // current place in getData.
                        FragmentCollectBike.this.prepareDeleteItem(((ApiBikeBean) getData().get(getAdapterPosition())).getNetUid(), getAdapterPosition());
                    } else {
                        super.onClick(v);
                    }

                }
            }
        };
    }

    @Override
    protected Observable initDeleteObservable(String Uid) {
        return apiStores.cancelCollectBike(Uid);
    }

    @Override
    protected Observable initDataObservable(int Offset, int Limit) {
        return apiStores.getBikeCollectedList();
    }

    @Override
    protected ArrayList parseData(Object data) {
        // Each bean is changed in place. LL.encode receives latitude and longitude, and its two
        // results replace them in that same order.
        ArrayList<ApiBikeBean> Lists = (ArrayList<ApiBikeBean>) data;
        for (int i = 0; i < Lists.size(); i++) {
            ApiBikeBean bike = Lists.get(i);
            String[] encode = LL.encode(bike.getNetGpsLat(), bike.getNetGpsLon());
            bike.setNetGpsLat(encode[0]);
            bike.setNetGpsLon(encode[1]);
        }
        return Lists;
    }

    @Override
    protected void ready2showHint() {
        showHintCollect(true, "暂无收藏记录");
    }

}
