/*
 * Shows two swipeable tabs for one subscribed line. Each tab is a BusSpecNextMonthFragment that
 * receives the line from the intent and a type code. onCreate reads the "sub_bus_detail" extra
 * before initViewPager, so every fragment's arguments carry it. initCommonBar sets the title text
 * when the base activity calls it.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.ReservedBusPresenter;
import com.peltadex.cxbt.mvp.bus.ReservedBusView;
import com.peltadex.cxbt.ui.adapter.TitleFragmentPageAdapter;
import com.peltadex.cxbt.ui.fragment.specbus.BusSpecNextMonthFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The ReservedBusView methods are implemented in the base activity, because this class overrides
 * none of them.
 */
public class BusSubscribeDetailActivity extends MvpActivity implements ReservedBusView {

    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.sub_detail_vpager)
    ViewPager detailViewpager;
    @Bind(R.id.sub_detail_tab)
    PagerTabStrip detailTab;
    private SubscribeBusModel subscribeModel;
    private List<Fragment> fragments;
    /**
     * The adapter receives the fragments list and the titles array, and it pairs them by index.
     */
    TitleFragmentPageAdapter pageAdapter;


    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_detail_activity);
        // If the extra is missing, a null line goes into every fragment's arguments.
        subscribeModel = (SubscribeBusModel) getIntent().getSerializableExtra("sub_bus_detail");
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("定制公交-订购");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定制公交-订购");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("订购");
    }

    @OnClick(R.id.common_tab_back)
    void clickback() {
        onBackPressed();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        Bundle bundleOnce = new Bundle();
        Bundle bundleMonthly = new Bundle();
        Bundle bundleBuy = new Bundle();
        bundleOnce.putSerializable("sub_bus_detail", subscribeModel);
        bundleMonthly.putSerializable("sub_bus_detail", subscribeModel);
        bundleBuy.putSerializable("sub_bus_detail", subscribeModel);

        // The first tab gets type "0" and the second tab gets type "2". Each fragment reads its
        // type from its own arguments bundle.
        BusSpecNextMonthFragment currentMothFragment = new BusSpecNextMonthFragment();
        bundleBuy.putString("sub_bus_type", "0");
        currentMothFragment.setArguments(bundleBuy);
        fragments.add(currentMothFragment);

        BusSpecNextMonthFragment nextMothFragment = new BusSpecNextMonthFragment();
        bundleOnce.putString("sub_bus_type", "2");
        nextMothFragment.setArguments(bundleOnce);
        fragments.add(nextMothFragment);

        // The titles must stay in the same order as the fragments list, because the tab at
        // position i shows titles[i].
        String[] titles = new String[]{"当月次票", "下月月票"};
        pageAdapter = new TitleFragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        detailViewpager.setAdapter(pageAdapter);
        // Opens on the second tab, index 1, rather than the first.
        detailViewpager.setCurrentItem(1);

        detailTab.setTabIndicatorColorResource(R.color.font_bule);
        detailTab.setTextColor(getResources().getColor(R.color.font_light_black));
        // The tab strip is styled after the pager has its adapter, and it shows the adapter's
        // titles.
        detailTab.setGravity(Gravity.CENTER);
    }

    protected ReservedBusPresenter buildPresenter() {
        return new ReservedBusPresenter(this);
    }

}
