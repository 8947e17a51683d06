/*
 * Shows a pull-to-refresh list of results for a start and an end station passed in the launching
 * intent, leaving the querying, paging and adapter to a PassengerPresenter. onCreate reads the two
 * station strings, sets up the swipe layout and recycler view, and then asks the presenter for the
 * first query. A swipe repeats the same query, and each scroll-state change passes the last
 * visible position to the presenter for paging. The presenter reports back through the
 * PassengerView callbacks, which toggle the refresh spinner and the no-result panel. The station
 * pair also forms the title and the analytics page name.
 */
package com.peltadex.cxbt.ui.activity.timetable;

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
import com.peltadex.cxbt.model.PassengerModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.presenter.PassengerPresenter;
import com.peltadex.cxbt.mvp.presenter.PassengerView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;

public class PassengerListActivity extends MvpActivity implements PassengerView {
    @Bind(R.id.common_title)
    TextView commonTitle;

    @Bind(R.id.ct_train_list_no_res)
    LinearLayout ctNoRes;
    @Bind(R.id.rv_train_list)
    RecyclerView rvList;
    @Bind(R.id.sw_train_list)
    SwipeRefreshLayout swLayout;

    /**
     * Pull distance in pixels that starts a refresh. setupList derives it from 60 via
     * DensityUtils.dip2px and also uses it as the spinner's end offset.
     */
    float refreshTriggerDistance;

    // 车次起始站
    private String startStation;
    // 车次到达站
    private String endStation;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected createListPresenter, which can be overridden. Every cast of
        // mvpPresenter in this class assumes the result is a PassengerPresenter.
        return createListPresenter();
    }

    protected PassengerPresenter createListPresenter() {
        return new PassengerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_list_activity);
        // If an extra is missing the field is null, and the title and page name then read, for
        // example, "null-B".
        startStation = getIntent().getStringExtra("train_start_station");
        endStation = getIntent().getStringExtra("train_end_station");
        // The list is set up before the first query, so the adapter and refresh layout already
        // exist when the presenter starts reporting back.
        try {
            setupList();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((PassengerPresenter) mvpPresenter).queryPassengers(startStation, endStation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause build the same "start-end" string, so every page start is paired
        // with an end under the same name.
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
        this.onBackPressed();
    }

    private void setupList() throws ParseException {
        // The value is truncated to int in both calls below, and the true flag lets the spinner
        // scale in as it moves to that offset.
        refreshTriggerDistance = DensityUtils.dip2px(this, 60.0F);
        swLayout.setDistanceToTriggerSync((int) refreshTriggerDistance);
        swLayout.setProgressViewOffset(true, 0, (int) refreshTriggerDistance);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        // A swipe simply repeats the station query; the presenter must reset or replace the
        // earlier results itself.
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((PassengerPresenter) mvpPresenter).queryPassengers(startStation, endStation);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((PassengerPresenter) mvpPresenter).createAdapter(this));
        // The listener fires on every scroll-state change (dragging, settling, idle), so one fling
        // can report several positions. The presenter decides whether another page is due. The
        // cast relies on the LinearLayoutManager set just above.
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                ((PassengerPresenter) mvpPresenter).loadNextPageIfNeeded(lm.findLastVisibleItemPosition());
            }
        });
    }



    @Override
    public void onPassengerSelected(PassengerModel model) {

    }

    @Override
    public void hideLoading() {
        // The isRefreshing check makes repeated hide calls harmless; showLoading guards the same
        // way.
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        if (!swLayout.isRefreshing()) {
            swLayout.setRefreshing(true);
        }
    }

    @Override
    public void showEmpty() {
        // showEmpty and showError both show the no-result panel, and showList hides it. The error
        // message itself is not displayed.
        ctNoRes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        ctNoRes.setVisibility(View.GONE);
    }

    @Override
    public void showError(String meessager) {
        ctNoRes.setVisibility(View.VISIBLE);
    }
}
