/*
 * Shows the stop list for one train. onCreate reads the TrainModel passed under train_info, then
 * asks TrainDetailPresenter for the stations of that train's number. The TrainDetailView callbacks
 * show or hide a loading dialog, and either fill the RecyclerView with a TrainStationAdaper or
 * show a toast. The train number also forms the analytics page name and the title text.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.TrainModel;
import com.peltadex.cxbt.model.TrainStation;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.presenter.TrainDetailPresenter;
import com.peltadex.cxbt.mvp.presenter.TrainDetailView;
import com.peltadex.cxbt.ui.adapter.TrainStationAdaper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TrainDetailActivity extends MvpActivity implements TrainDetailView {

    private TrainModel trainModel;
    @Bind(R.id.rv_train_detail)
    RecyclerView traindetail;
    private LoadingDialog loadingDialog;
    @Bind(R.id.common_title)
    TextView commonTitle;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected TrainDetailPresenter newPresenter() {
        return new TrainDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_detail_activity);
        loadingDialog = new LoadingDialog(TrainDetailActivity.this);
        // The activity must be started with a TrainModel under train_info, as
        // TrainListActivity.onTrainSelected does. The presenter query below and onResume both read
        // its train number.
        trainModel = (TrainModel) getIntent().getSerializableExtra("train_info");
        // The layout manager is set before any adapter arrives, so the list can lay out as soon as
        // showStations runs.
        traindetail.setLayoutManager(new LinearLayoutManager(this));
        ((TrainDetailPresenter) mvpPresenter).queryTrainDetail(trainModel.getMtNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(trainModel.getMtNum()+"时刻表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(trainModel.getMtNum()+"时刻表");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText(trainModel.getMtNum()+"时刻表");
    }
    @OnClick(R.id.common_tab_back)
    public void ClickBack(){ onBackPressed();}

    @Override
    public void showLoading() {
        // Checking isShowing first makes showLoading and hideLoading safe to repeat. Extra calls
        // neither open a second dialog nor dismiss one that is not showing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        toastShow("获取站点信息失败");
    }

    @Override
    public void showStations(List<TrainStation> stations) {
        // Each result gets a new adapter, which replaces any list shown earlier.
        TrainStationAdaper adapter = new TrainStationAdaper(mActivity, stations);
        traindetail.setAdapter(adapter);
    }

    @Override
    public void showError(String error) {
        toastShow(error);
    }
}
