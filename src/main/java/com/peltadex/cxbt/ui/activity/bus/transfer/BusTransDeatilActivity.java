/*
 * Shows the transit plans between two points: a pager of alternative routes, a list of steps for
 * the chosen one and its path drawn on a map. onCreate sets up the views and then asks the
 * presenter to search with three string extras, the third being the chosen plan's position as a
 * string. The presenter answers through showSelectedRoute and showRouteLine, and a pager swipe
 * sends the new page back to the presenter after a short delay. Leaving by the toolbar icon or the
 * back key finishes the activity after 800 ms.
 */
package com.peltadex.cxbt.ui.activity.bus.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.mapapi.overlayutil.TransitRouteOverlay;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bustrans.BusTransPresenter;
import com.peltadex.cxbt.mvp.bustrans.BusTransView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

public class BusTransDeatilActivity extends MvpActivity implements BusTransView {

    @Bind(R.id.cb_bus_trans_detail)
    ImageView cbBody;
    @Bind(R.id.vp_bus_trans_detail)
    ViewPager mVp;
    @Bind(R.id.rv_bus_trans_detail)
    RecyclerView rvList;
    @Bind(R.id.sc_bus_trans_detail)
    ScrollView sc;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.tv_bus_trans_detail_fake_end)
    TextView tvFakeEnd;
    @Bind(R.id.tv_bus_trans_detail_fake_head)
    TextView tvFakehead;
    @Bind(R.id.ct_fake_end)
    LinearLayout ctFake;
    @Bind(R.id.ct_bus_trans_detail_fake_head)
    LinearLayout ctFakeHead;

    @OnClick(R.id.iv_toolbar_back)
    void back() {
        arrowBack();
    }

    private MapView mapView;
    /**
     * Overlay of the route currently drawn, kept so it can be removed before the next one is
     * drawn.
     */
    private TransitRouteOverlay routeOverlay;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected BusTransPresenter newPresenter() {
        return new BusTransPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_trans_detail);

        // Views and adapters must exist before searchTransit, whose results come back through the
        // view methods that use them.
        initViews();

        ((BusTransPresenter) mvpPresenter).searchTransit(getIntent().getStringExtra("intent_data"),
                getIntent().getStringExtra("intent_data_2"),
                getIntent().getStringExtra("intent_data_3"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        // The map view is forwarded the activity's resume, pause and destroy events, as the map
        // SDK expects.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initViews() {
        // mapView is fetched only when the inherited bActExisting flag is set; the lifecycle
        // methods and showRouteLine use it.
        if (bActExisting) {
            mapView = (MapView) findViewById(R.id.map_bus_trans_detail);
        }

        mVp.setAdapter(((BusTransPresenter) mvpPresenter).createPagerAdapter(this));
        mVp.addOnPageChangeListener(pageChangeListener);

        indicator.setViewPager(mVp);

        rvList.setAdapter(((BusTransPresenter) mvpPresenter).createStepAdapter(this));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling keeps the list from dispatching nested scroll events to its
        // parents.
        rvList.setNestedScrollingEnabled(false);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // Route selection runs 400 ms after the page change, through a Handler on the current
            // thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BusTransPresenter) mvpPresenter).selectRoute(position);
                }
            }, 400);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void showSelectedRoute(int index) {
        mVp.setCurrentItem(index);
        // ViewPager does not call onPageSelected when the current item is unchanged, so for index
        // 0, the initial page, the route is selected here directly and without delay; for index 2
        // the listener selects it 400 ms later.
        if (index == 0) {
            ((BusTransPresenter) mvpPresenter).selectRoute(index);
        }
    }

    @Override
    public void showRouteLine(TransitRouteLine line) {
        // The previous overlay is removed first so only one route is shown on the map.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        try {
            routeOverlay = new MapUtils().drawBusLineOnMap(mapView.getMap(), line);
        } catch (IllegalArgumentException ex) {
            // If drawing rejects the line, the user is asked to choose another route and the
            // screen closes.
            toastShow("当前线路信息未完善，请选择其他路线");
            finish();
        }
    }

    @Override
    public void hideEndHint() {
        ctFake.setVisibility(View.GONE);
    }

    @Override
    public void hideStartHint() {
        ctFakeHead.setVisibility(View.GONE);
    }

    @Override
    public void showEndHint(String hint) {
        ctFake.setVisibility(View.VISIBLE);
        tvFakeEnd.setText(hint);
    }

    @Override
    public void showStartHint(String hint) {
        ctFakeHead.setVisibility(View.VISIBLE);
        tvFakehead.setText(hint);
    }

    @Override
    public void arrowBack() {
        // Both the toolbar back icon and the back key come here; finish follows 800 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BusTransDeatilActivity.this.finish();
            }
        }, 800);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the screen only through the delayed path.
        arrowBack();
    }
}
