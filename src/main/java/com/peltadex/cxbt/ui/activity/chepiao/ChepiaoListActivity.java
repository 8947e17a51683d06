/*
 * Shows the bus ticket list for one route and date, acting as the view half of
 * TicketListPresenter. onCreate sets up the refresh layout and the list, reads the start place,
 * end place and date from the launching intent, hands them to the presenter and starts the first
 * load. Pull to refresh, scrolling, stepping the date in timeBrower and tapping a ticket are all
 * forwarded to the presenter. The presenter calls back through the TicketListView methods to
 * toggle the spinner, the no-results panel and the toolbar title.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.booking.ticketlist.TicketListPresenter;
import com.peltadex.cxbt.mvp.booking.ticketlist.TicketListView;
import com.peltadex.cxbt.ui.view.TimeBrower;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ChepiaoListActivity extends MvpActivity implements TicketListView {
    @Bind(R.id.tb_chepiao_list)
    TimeBrower timeBrower;
    @Bind(R.id.ct_chepiao_list_no_res)
    LinearLayout ctNoRes;
    @Bind(R.id.rv_chepiao_list)
    RecyclerView rvList;
    @Bind(R.id.sw_chepiao_list)
    SwipeRefreshLayout swLayout;

    /**
     * Pull distance in pixels: 60 dp converted for the screen density. It is used both as the
     * distance that triggers a refresh and as the spinner's end offset.
     */
    float refreshOffset;

    @Override
    protected MvpPresenter createPresenter() {
        // createListPresenter is protected and can be overridden, but every cast of mvpPresenter
        // in this class expects a TicketListPresenter.
        return createListPresenter();
    }

    protected TicketListPresenter createListPresenter() {
        return new TicketListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chepiao_list);

        // setupViews asks mvpPresenter for the adapter, so it relies on the presenter being set
        // before this point. A ParseException is only printed, and onCreate carries on.
        try {
            setupViews();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");
        String time = getIntent().getStringExtra("time");
        Gson gson = new Gson();
        // The extras hold PlaceBean objects as JSON, written by
        // ChepiaoMainActivity.showRouteAndDate. setQueryInfo receives them before loadTickets, so
        // the first request uses this route.
        PlaceBean startPlace = gson.fromJson(start, PlaceBean.class);
        PlaceBean endPlace = gson.fromJson(end, PlaceBean.class);
        String routeTitle = "汽车订票";

        defaultToolbar(routeTitle);

        ((TicketListPresenter) mvpPresenter).setQueryInfo(startPlace, endPlace, time);
        ((TicketListPresenter) mvpPresenter).loadTickets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name reported to the analytics agent; onPause ends the same name, so the two calls
        // pair up.
        MobclickAgent.onPageStart("汽车订票");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("汽车订票");
    }

    /**
     * 设置相关的 Views
     */
    private void setupViews() throws ParseException {
        /**
         * SwipeRefreshLayout
         */
        refreshOffset = DensityUtils.dip2px(this, 60);
        swLayout.setDistanceToTriggerSync((int) refreshOffset);
        swLayout.setProgressViewOffset(true, 0, (int) refreshOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TicketListPresenter) mvpPresenter).refresh();
            }
        });

        /**
         * RecyclerView
         */
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((TicketListPresenter) mvpPresenter).createAdapter(this));
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each scroll state change, the index of the last visible row is passed to
                // checkLoadMore. The cast holds because the manager set above is a
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                ((TicketListPresenter) mvpPresenter)
                        .checkLoadMore(manager.findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void showTickets(List tickets) {
        ctNoRes.setVisibility(View.GONE);
    }

    @Override
    public void showRoute(String hint, String time) {
        defaultToolbar(hint);
        try {
            // time must be yyyy-MM-dd. If parsing fails, the exception is printed and timeBrower
            // is not updated, but the listener is still attached below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            timeBrower.updateWithTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeBrower.setOnBrowTimeListener(timeListener);
    }

    /**
     * Both directions do the same thing: timeBrower supplies the new date string, and the
     * presenter stores it and reloads the list.
     */
    private TimeBrower.OnBrowTime timeListener = new TimeBrower.OnBrowTime() {
        @Override
        public void previous(String time) {
            ((TicketListPresenter) mvpPresenter).setTime(time);
            ((TicketListPresenter) mvpPresenter).loadTickets();
        }

        @Override
        public void next(String time) {
            ((TicketListPresenter) mvpPresenter).setTime(time);
            ((TicketListPresenter) mvpPresenter).loadTickets();
        }
    };

    @Override
    public void openTicket(Object o) {
        // The detail screen opens only when judgeLogin passes; the ticket is sent as JSON under
        // tick_info.
        if (judgeLogin(this)) {
            Intent intent = new Intent(this, ChepiaoDetailActivity.class);
            String tickInfo = new Gson().toJson(o);
            intent.putExtra("tick_info", tickInfo);
            setBackType(intent, this);
            startActivity(intent);
        }
    }

    @Override
    public void showEmpty() {
        ctNoRes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String str) {
        ctNoRes.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The isRefreshing check makes repeated hideLoading calls no-ops; showLoading mirrors it
        // with the opposite check.
        if (swLayout.isRefreshing()) swLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        if (!swLayout.isRefreshing()) swLayout.setRefreshing(true);
    }

    @Override
    public void showError(String message) {
        toastShow(message);
    }
}
