/*
 * Shows real photos of the stations for one trip, identified by the sub_bus_uid intent extra.
 * onCreate reads that id, creates the loading dialog and asks BusRealPhotoPresenter for the
 * photos. The presenter replies through showRealPhotos or showError and toggles the dialog with
 * showLoading and hideLoading. A non-empty result builds a fresh adapter and hides the empty view;
 * an empty result or an error shows the empty view.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusStationRealPhotoModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusRealPhotoPresenter;
import com.peltadex.cxbt.mvp.bus.BusRealPhotoView;
import com.peltadex.cxbt.ui.adapter.BusStationRealPhotoAdaper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BusStationRealPhotoActivity extends MvpActivity implements BusRealPhotoView {


    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.realphoto_recycler)
    RecyclerView rvRealPhoto;
    @Bind(R.id.empty_view)
    TextView emptyView;

    LoadingDialog loadingDialog;
    // 车次
    private String subBusUid;
    private BusStationRealPhotoAdaper adapter;

    @Override
    protected MvpPresenter createPresenter() {return buildPresenter();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.busstation_realphoto_activity);


        Intent i = getIntent();
        // Null if the caller omits the extra; it goes to the presenter unchanged.
        this.subBusUid = i.getStringExtra("sub_bus_uid");

        // Created before loadPhotos, so showLoading has a dialog if the presenter calls it during
        // the request.
        loadingDialog = new LoadingDialog(this);

        loadPhotos();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("站点实景");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("站点实景");
    }

    private  void loadPhotos() {
        // The layout manager is attached before the request, so the list can lay out as soon as an
        // adapter is set.
        rvRealPhoto.setLayoutManager(new LinearLayoutManager(this));
        ((BusRealPhotoPresenter) mvpPresenter).loadRealPhotos(subBusUid);
    }

    protected BusRealPhotoPresenter buildPresenter() {
        return new BusRealPhotoPresenter(this);
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("站点实景");
    }

    @OnClick(R.id.common_tab_back)
    void clickback(){

        onBackPressed();
    }

    @Override
    public void showRealPhotos(List<BusStationRealPhotoModel> results) {
        // A non-empty result replaces any earlier adapter. An empty one only shows the empty view
        // and leaves a previous adapter in place.
        if (!StringUtils.isEmptyArray(results)) {
            emptyView.setVisibility(View.GONE);
            adapter = new BusStationRealPhotoAdaper(this, results);
            rvRealPhoto.setAdapter(adapter);
        }
        else  emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError(int code, String message) {
        // Errors are shown like an empty result, with no message to the user.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
