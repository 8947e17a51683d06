/*
 * Shows the flights for the route picked in PlaneActivity. onCreate reads the stations from the
 * intent, sets up the list and the date browser, then asks PlanePresenter for flights. The
 * presenter answers through the PlaneView callbacks, which toggle a loading dialog and switch
 * between the list and the no-result panel. The route text "start-end" serves as both the title
 * and the analytics page name.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.PlaneModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.presenter.PlanePresenter;
import com.peltadex.cxbt.mvp.presenter.PlaneView;
import com.peltadex.cxbt.ui.adapter.PlaneListAdaper;
import com.peltadex.cxbt.ui.view.TimeBrower;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * desc:航班查询列表
 */
public class PlaneListActivity extends MvpActivity implements PlaneView {

    @Bind(R.id.tb_plane_list)
    TimeBrower timeBrower;
    @Bind(R.id.no_result)
    LinearLayout linNoresult;
    @Bind(R.id.rv_plane_list)
    RecyclerView planeRecyler;
    @Bind(R.id.common_title)
    TextView commonTitle;

    /**
     * Created in onCreate before the query starts, so showLoading and hideLoading have it. Their
     * null checks cover any call made before that.
     */
    private LoadingDialog loadingDialog;

    private String startStation;
    private String endStation;


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected PlanePresenter newPresenter() {
        return new PlanePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plane_list_activity);

        loadingDialog = new LoadingDialog(this);
        // Keys set by PlaneActivity.clickQueryBtn (with "time", read in initTimeBrower). If they
        // are missing, the fields are null and the title and page name read "null-null".
        startStation = getIntent().getStringExtra("train_start_station");
        endStation = getIntent().getStringExtra("train_end_station");

        // The layout manager is set before showPlanes can supply an adapter.
        planeRecyler.setLayoutManager(new LinearLayoutManager(this));
        initTimeBrower();
        ((PlanePresenter) mvpPresenter).queryPlanes(startStation, endStation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same route string, so the
        // analytics calls pair up.
        MobclickAgent.onPageStart(startStation + "-" + endStation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(startStation + "-" + endStation);
    }

    private void initTimeBrower() {
        try {
            // The date chosen in PlaneActivity, as yyyy-MM-dd; the arrows step from it.
            timeBrower.updateWithTime(new SimpleDateFormat("yyyy-MM-dd").parse(getIntent().getStringExtra("time")));
        } catch (ParseException e) {
            // On a bad date the browser is not updated, but the listener below is still attached.
            e.printStackTrace();
        }
        timeBrower.setOnBrowTimeListener(timeBrowListener);
    }

    private TimeBrower.OnBrowTime timeBrowListener = new TimeBrower.OnBrowTime() {
        @Override
        public void previous(String date) {

        }

        @Override
        public void next(String date) {

        }
    };

    @Override
    protected void initCommonBar() {
        commonTitle.setText(startStation + "-" + endStation);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // The guards stop show or dismiss from running twice when callbacks repeat.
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
        linNoresult.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlanes(List<PlaneModel> planeModels) {
        // Hides the panel that showEmpty or showError may have shown earlier.
        linNoresult.setVisibility(View.GONE);
        // Each call replaces the old adapter with a new one rather than updating it.
        PlaneListAdaper adaper = new PlaneListAdaper(mActivity, planeModels);
        planeRecyler.setAdapter(adaper);
    }

    @Override
    public void showError(String msg) {
        // A failure shows the same no-result panel as an empty result, plus the message.
        linNoresult.setVisibility(View.VISIBLE);
        toastShow(msg);
    }
}
