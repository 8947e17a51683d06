/*
 * Shows the user's custom bus orders in a pull-to-refresh list and lets the user edit pending
 * orders or view an order's QR code. The presenter loads the list and calls back showMySpecBusList
 * or showError, which switch between the list and an empty view. Each successful load builds a new
 * adapter over the returned list. Taps from the adapter come back as positions into orders.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.BusSubOrderDetail;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.MySpecBusPresenter;
import com.peltadex.cxbt.mvp.bus.MySpecBusView;
import com.peltadex.cxbt.ui.adapter.BusMySpecAdaper;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;
import com.peltadex.cxbt.ui.view.dialogextra.QucodeShowDialog;

import java.util.ArrayList;
import java.util.List;

public class MySpecificBusFragment extends MvpFragment implements MySpecBusView, BusMySpecAdaper.OnAdapterListener {
    QucodeShowDialog qrcodeDialog;
    /**
     * Read from a dimension resource in afterCreate; it is used both as the pull distance that
     * starts a refresh and as the spinner's end offset.
     */
    float swipeOffset;
    private BusMySpecAdaper adapter;
    @Bind(R.id.empty_view)
    TextView emptyView;
    @Bind(R.id.myspec_recycler)
    RecyclerView rvSubscribe;
    @Bind(R.id.myspec_swipe)
    SwipeRefreshView swipeRefreshView;
    private boolean firstLoad = true;
    /**
     * Starts empty and is replaced, not appended to, by each successful load; adapter positions
     * index into it.
     */
    List<BusSubOrderDetail> orders = new ArrayList<BusSubOrderDetail>();

    @Override
    protected MvpPresenter createPresenter() {
        return createSpecificBusPresenter();
    }

    protected MySpecBusPresenter createSpecificBusPresenter() {
        return new MySpecBusPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_specific_bus;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        swipeOffset = getResources().getDimension(R.dimen.sw_offset);
        setupViews();
        // Loads only while no orders are held, so the spinner is shown and a fetch starts only
        // when the list is still empty.
        if (orders.size() <= 0) {
            showRefreshing();
            ((MySpecBusPresenter) mvpPresenter).loadMySpecBusList();
        }
    }

    private void setupViews() {
        rvSubscribe.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshView.setDistanceToTriggerSync((int) swipeOffset);// 手指拉动者一定距离才触发
        swipeRefreshView.setProgressViewOffset(true, 0, (int) swipeOffset);//设置刷新圆球出现的位置
        swipeRefreshView.setNestedScrollingEnabled(true);
        swipeRefreshView.setColorSchemeResources(R.color.bg_common_blue_4a77c9);


        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MySpecBusPresenter) mvpPresenter).loadMySpecBusList();
            }
        });
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
            }
        });
    }

    /**
     * 关闭刷新样式
     */
    public void hideRefreshing() {
        if (swipeRefreshView.isRefreshing()) {
            swipeRefreshView.setRefreshing(false);
        }
    }

    /**
     * 显示刷新样式
     */
    public void showRefreshing() {
        if (!swipeRefreshView.isRefreshing()) {
            swipeRefreshView.setRefreshing(true);
        }
    }

    @Override
    public void showMySpecBusList(List<BusSubOrderDetail> orders) {
        emptyView.setVisibility(View.GONE);
        swipeRefreshView.setVisibility(View.VISIBLE);
        this.orders = orders;
        hideRefreshing();
        adapter = new BusMySpecAdaper(mActivity, orders);
        rvSubscribe.setAdapter(adapter);
        adapter.addAdapterClickListener(this);

    }

    @Override
    public void showError(int type, String message) {
        hideRefreshing();
        swipeRefreshView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int position) {
        // Only orders with status "0" open the edit screen, which receives the order uid as
        // "sub_bus_order_no"; taps on other orders do nothing.
        if (orders.get(position).getCordStatus().equals("0")) {
            Intent busOrderInfo = new Intent(mActivity, BusOrderEditActivity.class);
            busOrderInfo.putExtra("sub_bus_order_no", orders.get(position).getCordUid());
            startActivity(busOrderInfo);
        }
    }

    @Override
    public void onClickQrcode(int position) {
        // A new dialog is built for each tap and given the order's QR code value to display.
        qrcodeDialog = new QucodeShowDialog(mActivity);
        qrcodeDialog.setImageResouce(orders.get(position).getCordQrcode());
        qrcodeDialog.show();
    }
}
