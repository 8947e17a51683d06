/*
 * Shows a history list in a pull-to-refresh layout and leaves loading, paging and deletion to a
 * presenter. onCreate sets the layout, configures the refresh layout and list, then starts a first
 * refresh with the spinner already showing. The presenter later calls hideLoading to stop the
 * spinner. Scroll-state changes report the last visible position so the presenter can load more. A
 * long-press asks for confirmation before the presenter deletes that order.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.taxihistory.TaxiHistoryPresenter;
import com.peltadex.cxbt.mvp.taxihistory.TaxiHistoryView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TaxiHistoryActivity extends MvpActivity implements TaxiHistoryView {
    @Bind(R.id.sw_taxi_history_his)
    SwipeRefreshLayout swLayout;
    /**
     * Pull distance read from a dimension resource. It serves both as the swipe trigger distance
     * and as the spinner's end offset.
     */
    private float swOffset;
    @Bind(R.id.rv_taxi_his)
    RecyclerView rvList;


    /**
     * Every later cast of mvpPresenter to TaxiHistoryPresenter relies on newPresenter returning
     * that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_history);
        // Must be read before setupViews, which truncates this value to int for the refresh
        // layout.
        swOffset = getResources().getDimension(R.dimen.sw_offset);
        defaultToolbar("召车记录");
        setupViews();
        refreshHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics library can
        // time visits to this screen.
        MobclickAgent.onPageStart("召车记录");
    }

    protected TaxiHistoryPresenter newPresenter() {
        return new TaxiHistoryPresenter(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("召车记录");
    }

    private void refreshHistory() {
        // Turns the spinner on for refreshes started from code. A user swipe already shows it, so
        // the swipe listener calls refresh directly.
        if (!swLayout.isRefreshing()) swLayout.setRefreshing(true);
        ((TaxiHistoryPresenter) mvpPresenter).refresh();
    }

    private void setupViews() {
        swLayout.setDistanceToTriggerSync((int) swOffset);
        // With scale set to true, the spinner grows as it moves from offset 0 down to swOffset.
        swLayout.setProgressViewOffset(true, 0, (int) swOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TaxiHistoryPresenter) mvpPresenter).refresh();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((TaxiHistoryPresenter) mvpPresenter).createAdapter(this));
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because setupViews installs a LinearLayoutManager. The check runs
                // on each scroll-state change, not on every scrolled pixel.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                ((TaxiHistoryPresenter) mvpPresenter).loadMoreIfNeeded(layoutManager.findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void appendList(List list) {

    }

    @Override
    public void setList(List list) {

    }

    @Override
    public void hideLoading() {
        // The guard makes this a no-op when no refresh is running.
        if (swLayout.isRefreshing()) swLayout.setRefreshing(false);
    }

    @Override
    public void onItemLongClick(final int position) {
        // The position is captured when the item is long-pressed and passed unchanged to
        // deleteOrder, and only if the user confirms.
        new AlertDialog.Builder(this).setTitle("删除").setMessage("是否删除这条订单信息？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((TaxiHistoryPresenter) mvpPresenter).deleteOrder(position);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showError(String errorMsg) {
        // Presenter errors reach the user only as a short toast.
        toastShow(errorMsg);
    }
}
