/*
 * Lists the bus stations near a location passed in through the intent. onCreate reads the lat and
 * lon extras, sets up the list, shows a loading dialog and asks the NearStationPresenter to load
 * stations. The presenter answers through showNearStations or showError, and both hide the dialog.
 * The stations list is shared by the adapter, which draws it, and by the click holder, which opens
 * BusStationDetailActivity with the tapped station's number and name.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusNearStationBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.nearstation.NearStationPresenter;
import com.peltadex.cxbt.mvp.nearstation.NearStationView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusNearStationActivity extends MvpActivity implements NearStationView {

    @Bind(R.id.near_recycleview)
    RecyclerView recyclerViewNear;
    @Bind(R.id.common_title)
    TextView commonTitle;
    private RecyclerView.Adapter adapter;
    private double latitude, longitude;
    private LoadingDialog loadingDialog;
    /**
     * Starts empty, so the list shows no rows until showNearStations replaces it.
     */
    private List<BusStationModel> stations = new ArrayList<BusStationModel>();

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * loadNearStations casts mvpPresenter to NearStationPresenter, which holds because
     * createPresenter returns what this factory builds.
     */
    protected NearStationPresenter newPresenter() {
        return new NearStationPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_near_station_activity);
        // A missing extra yields 0 for either coordinate.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lon", 0);
        loadingDialog = new LoadingDialog(this);
        initRecyclerView();
        loadNearStations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("附近站点");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("附近站点");
   }

    /**
     * 初始化RecycleView
     */
    private void initRecyclerView() {
        recyclerViewNear.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row is a click holder built from the taxi start-item layout.
                return new NearStationClickHolder(LayoutInflater.from(BusNearStationActivity.this).inflate(R.layout.wrapper_taxi_choose_start_item, parent, false));
            }

            // Shows the name of the station at this position in the current stations list.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((NearStationViewHolder) holder).nameView.setText(stations.get(position).getBsName());
            }

            @Override
            public int getItemCount() {
                return stations.size();
            }
        };
        recyclerViewNear.setAdapter(adapter);

    }

    /**
     * 获取附近站点
     */
    private void loadNearStations() {
        // Coordinates travel as text, e.g. 31.5 becomes "31.5", and a missing extra becomes "0.0".
        showLoading();
        ((NearStationPresenter) mvpPresenter).loadNearStations(String.valueOf(latitude), String.valueOf(longitude));
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("附近站点");
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @Override
    public void showNearStations(List<BusNearStationBean> stations) {
        hideLoading();
        // Only the first bean's travel stations are shown; if two beans arrive, the second is
        // ignored. A null or empty result leaves the previous list in place and shows a toast
        // instead.
        if (stations != null && stations.size() > 0) {
            this.stations = stations.get(0).getTravelStations();
            adapter.notifyDataSetChanged();
        }else {
            toastShow("周边没有公交站点。");
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Hides the dialog first, then shows the error message as a toast.
        hideLoading();
        toastShow(msg);
    }

    /**
     * 显示loading dialog
     */
    private void showLoading() {
        // The guard stops a second show call while the dialog is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading dialog
     */
    private void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private class NearStationViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addressView;

        public NearStationViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tv_wrapper_taxi_choose_start_name);
            addressView = (TextView) view.findViewById(R.id.tv_wrapper_taxi_choose_start_addr);
        }
    }

    /**
     * Reads getAdapterPosition when tapped, so the extras come from the row's current entry in
     * stations.
     */
    private class NearStationClickHolder extends NearStationViewHolder implements View.OnClickListener {
        public NearStationClickHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(BusNearStationActivity.this.mActivity, BusStationDetailActivity.class);
            intent.putExtra("bus_station_number", stations.get(getAdapterPosition()).getBsNo());
            intent.putExtra("busline_station_name", stations.get(getAdapterPosition()).getBsName());
            startActivity(intent);
        }
    }
}
