/*
 * Lists the user's ticket orders in a pull-to-refresh RecyclerView whose adapter
 * OrderListPresenter creates. Every onResume asks the presenter to refresh, so the list reloads on
 * first display and each time the screen returns to the front, and a swipe does the same.
 * Scroll-state changes pass the last visible position to checkLoadMore for paging, and the
 * presenter drives the spinner through showLoading and hideLoading. openOrder starts
 * OrderDetailActivity with the order's tkUid under "intent_data", the key that activity reads.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ChepiaoOrderBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.booking.order.OrderListPresenter;
import com.peltadex.cxbt.mvp.booking.order.OrderListView;
import com.umeng.analytics.MobclickAgent;

public class OrderListActivity extends MvpActivity implements OrderListView {
    @Bind(R.id.rv_order_list)
    RecyclerView rvList;
    @Bind(R.id.sw_order_list)
    SwipeRefreshLayout swLayout;
    float swOffset;

    @Override
    protected MvpPresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Overridable hook so a subclass can supply its own OrderListPresenter; every cast of
     * mvpPresenter in this class relies on that type.
     */
    protected OrderListPresenter createListPresenter(){
        return new OrderListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        defaultToolbar("车票订单");
        swOffset = getResources().getDimension(R.dimen.sw_offset);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("车票订单");
        ((OrderListPresenter) mvpPresenter).refresh();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("车票订单");
    }

    private void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((OrderListPresenter) mvpPresenter).createAdapter(this));
        // The pull distance that triggers a refresh and the spinner's resting offset both come
        // from sw_offset, truncated to whole pixels by the int cast.
        swLayout.setDistanceToTriggerSync((int) swOffset);
        swLayout.setProgressViewOffset(true, 0, (int) swOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderListPresenter) mvpPresenter).refresh();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((OrderListPresenter) mvpPresenter).createAdapter(this));
        // Runs on scroll-state changes rather than on every scrolled pixel, so the load-more check
        // happens when a drag or fling starts or settles.
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                ((OrderListPresenter) mvpPresenter).checkLoadMore(lastVisiblePosition);
            }
        });
    }

    @Override
    public void hideLoading() {
        if(swLayout.isRefreshing()){
            swLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading() {
        // The guard keeps a refresh already in progress, such as one a user swipe started, from
        // being restarted.
        if(!swLayout.isRefreshing())
            swLayout.setRefreshing(true);
    }

    @Override
    public void openOrder(ChepiaoOrderBean bean) {
        Intent i =new Intent(this, OrderDetailActivity.class);
        i.putExtra("intent_data", bean.getTkUid());
        setBackType(i,this);
        startActivity(i);
    }
}
