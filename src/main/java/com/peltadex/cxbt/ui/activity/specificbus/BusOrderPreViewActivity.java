/*
 * Shows the custom-bus ordering screen as two tab pages, each backed by its own fragment. onCreate
 * builds a pager adapter from the fragment list and a matching title array. The tab layout then
 * takes its tabs from that pager. A SpecBusPresenter is created through createPresenter, and the
 * back button simply goes back.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.SpecBusPresenter;
import com.peltadex.cxbt.mvp.bus.SpecBusView;
import com.peltadex.cxbt.ui.adapter.TitleFragmentPageAdapter;
import com.peltadex.cxbt.ui.fragment.specbus.BusSpecByMonthFragment;
import com.peltadex.cxbt.ui.fragment.specbus.BusSpecBySingleCountFragment;
import com.peltadex.cxbt.ui.view.ViewPagerCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusOrderPreViewActivity extends MvpActivity implements SpecBusView {


    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPagerCompat viewpager;

    TitleFragmentPageAdapter pagerAdapter;

    /**
     * Delegates to the protected buildPresenter, so a subclass can override which presenter is
     * created.
     */
    @Override
    protected MvpPresenter createPresenter() {return buildPresenter();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.busorder_preview_activity);
        setupViewPager();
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

    /**
     * 加载viewpager
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BusSpecByMonthFragment());
        fragments.add(new BusSpecBySingleCountFragment());
        // Titles pair with fragments by index, so this array must follow the list order above.
        // Index 0 belongs to the monthly fragment and index 1 to the single-count fragment.
        String[] titles = {"按月订购", "按此订购"};
        pagerAdapter = new TitleFragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    protected SpecBusPresenter buildPresenter() {
        return new SpecBusPresenter(this);
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("订购");
    }

    @OnClick(R.id.common_tab_back)
    void clickback(){

        onBackPressed();
    }


}
