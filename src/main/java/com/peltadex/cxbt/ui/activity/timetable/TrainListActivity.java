/*
 * Lists the trains between the two stations that TrainActivity passes under train_start_station
 * and train_end_station. onCreate sets up pull-to-refresh and the RecyclerView, whose adapter
 * comes from TrainPresenter, and then starts the first query. Pulling down runs the same query
 * again, and each scroll state change reports the last visible position so the presenter can
 * decide whether to load another page. The TrainView callbacks drive the refresh spinner and the
 * no-results panel, and onTrainSelected opens TrainDetailActivity for the chosen train.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.model.TrainModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.presenter.TrainPresenter;
import com.peltadex.cxbt.mvp.presenter.TrainView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;

public class TrainListActivity extends MvpActivity implements TrainView {

    @Bind(R.id.ct_train_list_no_res)
    LinearLayout ctNoRes;
    @Bind(R.id.rv_train_list)
    RecyclerView rvList;
    @Bind(R.id.sw_train_list)
    SwipeRefreshLayout swLayout;
    @Bind(R.id.common_title)
    TextView commonTitle;

    /**
     * Holds the pixel value DensityUtils.dip2px returns for 60dp. It serves both as the pull
     * distance that triggers a refresh and as the spinner's final offset.
     */
    float refreshOffset;

    private String startStation;
    private String endStation;


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected TrainPresenter newPresenter() {
        return new TrainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_list_activity);
        startStation = getIntent().getStringExtra("train_start_station");
        endStation = getIntent().getStringExtra("train_end_station");
        // setupRefresh declares ParseException, so it is caught and printed here, and the first
        // query below still runs.
        try {
            setupRefresh();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((TrainPresenter) mvpPresenter).queryTrains(startStation, endStation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(startStation + "-" + endStation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(startStation + "-" + endStation);
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText(startStation + "-" + endStation);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }


    private void setupRefresh() throws ParseException {
        refreshOffset = DensityUtils.dip2px(this, 60.0F);
        // The int casts drop the fractional part of the pixel value.
        swLayout.setDistanceToTriggerSync((int) refreshOffset);
        // With scale set to true, the spinner grows as it moves from the top edge down to
        // refreshOffset pixels.
        swLayout.setProgressViewOffset(true, 0, (int) refreshOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        // A pull repeats the query with the stations received in onCreate. hideLoading is what
        // stops the spinner afterwards.
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TrainPresenter) mvpPresenter).queryTrains(startStation, endStation);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter comes from the presenter, with this activity as the context; the activity
        // never fills it with items itself.
        rvList.setAdapter(((TrainPresenter) mvpPresenter).createAdapter(this));
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This cast depends on the LinearLayoutManager set a few lines above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //回调presenter的加载方法，告知当前最后一个可见项
                ((TrainPresenter) mvpPresenter).loadNextPageIfNeeded(layoutManager.findLastVisibleItemPosition());
            }
        });

    }

    @Override
    public void hideLoading() {
        // The isRefreshing checks mean hideLoading and showLoading change the spinner only when
        // its state actually differs.
        if (swLayout.isRefreshing()) swLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        if (!swLayout.isRefreshing()) swLayout.setRefreshing(true);
    }

    @Override
    public void showEmpty() {
        ctNoRes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        ctNoRes.setVisibility(View.GONE);
    }

    /**
     * Errors reuse the no-results panel, and errorStr is not displayed.
     */
    @Override
    public void showError(String errorStr) {
        ctNoRes.setVisibility(View.VISIBLE);
    }

    /**
     * getSerializableExtra in TrainDetailActivity reads this extra back as a TrainModel, so the
     * model must be Serializable for the hand-off to work.
     */
    @Override
    public void onTrainSelected(TrainModel trainInfo) {
        Intent intent = new Intent(this, TrainDetailActivity.class);
        intent.putExtra("train_info", trainInfo);
        startActivity(intent);
    }
}
