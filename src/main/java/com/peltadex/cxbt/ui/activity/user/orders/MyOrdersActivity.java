/*
 * Shows the order screen: after the layout is set, it fills a SwapListField with two tabs, the
 * coach-ticket and taxi order lists, each backed by its own fragment. onResume and onPause report
 * the page to Umeng analytics under one name. onDestroy passes the teardown on to the field.
 */
package com.peltadex.cxbt.ui.activity.user.orders;

import android.os.Bundle;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.smcard.bind.BindPresenter;
import com.peltadex.cxbt.mvp.smcard.bind.BindView;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.umeng.analytics.MobclickAgent;

public class MyOrdersActivity extends MvpActivity implements BindView {
    @Bind(R.id.sw)
    SwapListField swapListField;

    @Override
    protected MvpPresenter createPresenter() {
        // Sends presenter creation through a protected factory, so a subclass can change the
        // BindPresenter without overriding createPresenter.
        return createBindPresenter();
    }

    protected BindPresenter createBindPresenter() {
        return new BindPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before swapListField is used, because the field refers to the
        // R.id.sw view inside it.
        setContentView(R.layout.activity_orders);
        defaultToolbar("我的订单");
        swapListField.setBackgroundColor(
                getResources().getColor(R.color.bg_common_grey));
        // Titles and fragments are paired by array index, so the two arrays must stay the same
        // length and in the same order.
        swapListField.initChannels(getSupportFragmentManager(), new String[]{"汽车订票","一键召车"}, new SwapListFiledFragment[]{new FragmentBusTick(), new FragmentTaxiTick()
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause, so Umeng can pair the start and end of each
        // visit.
        MobclickAgent.onPageStart("我的订单");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the field's own onDestory after super.onDestroy has run.
        swapListField.onDestory();
    }
}
