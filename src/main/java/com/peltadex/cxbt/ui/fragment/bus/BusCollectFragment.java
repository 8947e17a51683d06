/*
 * Shows saved bus lines, stations and transfer routes as three tabs, each backed by its own
 * RecyclerView whose adapter comes from the CollectPresenter. A tab is switched either by its
 * button or by the TabPager listener. Both paths land in ClickLine, ClickStation or ClickRoute,
 * which toggle the indicators, lists, button colours and empty hint together. On each resume the
 * presenter checks login, and the CollectView callbacks either hide the lists or show them and
 * load all three collections. Item clicks either cancel a collection through the presenter or open
 * a detail activity with the item's keys.
 */
package com.peltadex.cxbt.ui.fragment.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.bean.BusTransWaysBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.busline.collect.CollectPresenter;
import com.peltadex.cxbt.mvp.busline.collect.CollectView;
import com.peltadex.cxbt.ui.activity.bus.BusLineActivity;
import com.peltadex.cxbt.ui.activity.bus.BusStationDetailActivity;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransDeatilActivity;
import com.peltadex.cxbt.ui.view.tab.TabPager;

public class BusCollectFragment extends MvpFragment implements CollectView{
    private static final String TAG = BusCollectFragment.class.getName();

    @Bind(R.id.collect_line)
    Button collectLine;

    @Bind(R.id.collect_station)
    Button collectStation;

    @Bind(R.id.collect_route)
    Button collectRoute;

    @Bind(R.id.collect_left_indicator)
    TextView indicatorLeft;

    @Bind(R.id.collect_mid_indicator)
    TextView indicatorMid;

    @Bind(R.id.collect_right_indicator)
    TextView indicatorRight;

    @Bind(R.id.collect_rv_line)
    RecyclerView rvLine;

    @Bind(R.id.collect_rv_station)
    RecyclerView rvStation;

    @Bind(R.id.collect_rv_route)
    RecyclerView rvRoute;

    @Bind(R.id.hint)
    LinearLayout tvHint;

    @Bind(R.id.tab_pager)
    TabPager tabPager;

    // tab currently shown: 0 lines, 1 stations, 2 transfers
    public static int selectedTab = 0;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so the concrete CollectPresenter type is returned; every
     * other method casts mvpPresenter back to this type.
     */
    protected CollectPresenter newPresenter(){
        return new CollectPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.bus_collet_fragment;
    }

    /**
     * Each list gets its own vertical LinearLayoutManager and an adapter built by the presenter.
     * The adapter receives this fragment, so item clicks come back through the CollectView methods
     * below.
     */
    private void initRecyclerViews(){
        rvLine.setLayoutManager(new LinearLayoutManager(mActivity));
        rvStation.setLayoutManager(new LinearLayoutManager(mActivity));
        rvRoute.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLine.setAdapter(((CollectPresenter) mvpPresenter).createLineAdapter(this));
        rvStation.setAdapter(((CollectPresenter) mvpPresenter).createStationAdapter(this));
        rvRoute.setAdapter(((CollectPresenter) mvpPresenter).createTransAdapter(this));
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        ((CollectPresenter) mvpPresenter).setContext(getActivity());
        initRecyclerViews();

        // The three titles are in tab index order 0, 1, 2, matching the indices that tabListener
        // maps to the click methods.
        tabPager.initViewPager(getActivity(),getChildFragmentManager(),new
                String[]{"线路收藏","站点收藏","换乘收藏"});

        tabPager.addTabListener(tabListener);

    }

    @Override
    public void onResume() {
        // Login is checked on every resume, not only once in afterCreate.
        super.onResume();
        ((CollectPresenter) mvpPresenter).checkLogin(getActivity());
    }

    @OnClick(R.id.collect_line)
    public void ClickLine(){
        // selectedTab is updated before the early return, so it follows the latest choice even
        // when the tab was already showing.
        selectedTab = 0;
        // A visible left indicator marks the line tab as already active, so a repeated tap skips
        // the restyling.
        if( indicatorLeft.getVisibility() == View.VISIBLE) return;
        indicatorLeft.setVisibility(View.VISIBLE);
        indicatorMid.setVisibility(View.INVISIBLE);
        indicatorRight.setVisibility(View.INVISIBLE);
        rvLine.setVisibility(View.VISIBLE);
        rvRoute.setVisibility(View.GONE);
        rvStation.setVisibility(View.GONE);

        // font_bule marks the active button and font_light_black marks the other two.
        collectLine.setTextColor(getResources().getColor(R.color.font_bule));
        collectRoute.setTextColor(getResources().getColor(R.color.font_light_black));
        collectStation.setTextColor(getResources().getColor(R.color.font_light_black));

        // The presenter decides the hint's visibility for each tab index. The value goes straight
        // to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        tvHint.setVisibility(((CollectPresenter) mvpPresenter).getTabVisibility(0));
    }

    @OnClick(R.id.collect_station)
    public void ClickStation(){
        selectedTab = 1;
        // Same pattern as ClickLine, using the middle indicator and index 1.
        if( indicatorMid.getVisibility() == View.VISIBLE) return;

        indicatorLeft.setVisibility(View.INVISIBLE);
        indicatorMid.setVisibility(View.VISIBLE);
        indicatorRight.setVisibility(View.INVISIBLE);
        rvLine.setVisibility(View.GONE);
        rvRoute.setVisibility(View.GONE);
        rvStation.setVisibility(View.VISIBLE);

        collectLine.setTextColor(getResources().getColor(R.color.font_light_black));
        collectRoute.setTextColor(getResources().getColor(R.color.font_light_black));
        collectStation.setTextColor(getResources().getColor(R.color.font_bule));

        tvHint.setVisibility(((CollectPresenter) mvpPresenter).getTabVisibility(1));
    }

    @OnClick(R.id.collect_route)
    public void ClickRoute(){
        selectedTab = 2;
        // Same pattern again, using the right indicator and index 2.
        if( indicatorRight.getVisibility() == View.VISIBLE) return;

        indicatorLeft.setVisibility(View.INVISIBLE);
        indicatorMid.setVisibility(View.INVISIBLE);
        indicatorRight.setVisibility(View.VISIBLE);
        rvLine.setVisibility(View.GONE);
        rvRoute.setVisibility(View.VISIBLE);
        rvStation.setVisibility(View.GONE);

        collectLine.setTextColor(getResources().getColor(R.color.font_light_black));
        collectRoute.setTextColor(getResources().getColor(R.color.font_bule));
        collectStation.setTextColor(getResources().getColor(R.color.font_light_black));

        tvHint.setVisibility(((CollectPresenter) mvpPresenter).getTabVisibility(2));
    }

    @Override
    public void onCancelSuccess(int which) {
        // Only refreshes the hint when the changed tab is the one on screen. For example,
        // onCancelSuccess(1) for a station while the line tab is shown (selectedTab 0) leaves the
        // hint alone.
        if(selectedTab == which)
            tvHint.setVisibility(((CollectPresenter) mvpPresenter).getTabVisibility(selectedTab));
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLineCollectError(int errorCode, String msg) {
        onCancelSuccess(0);
    }

    @Override
    public void showLoading() {
        onCancelSuccess(0);
    }

    @Override
    public void showStationCollectError(int errorCode, String msg) {
        onCancelSuccess(1);
    }

    @Override
    public void hideLoading() {
        onCancelSuccess(1);
    }

    @Override
    public void onTransLoaded() {
        // Once transfers have loaded, the hint for tab 2 is re-evaluated; this only takes effect
        // while that tab is selected.
        onCancelSuccess(2);
    }

    @Override
    public void showLoginPrompt() {
        toastShow("请先登录");
        // All three lists are hidden, while the hint and the indicators keep their current state.
        rvLine.setVisibility(View.GONE);
        rvRoute.setVisibility(View.GONE);
        rvStation.setVisibility(View.GONE);
    }

    @Override
    public void showCollectedView() {
        // Hides the hint and shows only the list whose indicator is visible; when neither the left
        // nor the middle indicator is visible, the route list is chosen. All three collections are
        // then loaded, whichever tab is showing.
        tvHint.setVisibility(View.GONE);
        if( indicatorLeft.getVisibility() == View.VISIBLE)
            rvLine.setVisibility(View.VISIBLE);
        else if( indicatorMid.getVisibility() == View.VISIBLE)
            rvStation.setVisibility(View.VISIBLE);
        else rvRoute.setVisibility(View.VISIBLE);

        ((CollectPresenter) mvpPresenter).loadLineCollects();
        ((CollectPresenter) mvpPresenter).loadStationCollects();
        ((CollectPresenter) mvpPresenter).loadTransCollects();


    }

    @Override
    public void openLineDetail(BusLineDetailBean lineBean) {
        // Only the line number and name are copied into a BusLineSimpleBean for BusLineActivity.
        // It is passed as an object extra, so the bean must be Serializable or Parcelable for
        // putExtra to accept it.
        BusLineSimpleBean bean = new BusLineSimpleBean();
        bean.setBlNo(lineBean.getBlNo());
        bean.setBlName(lineBean.getBlName());

        Intent intent = new Intent(mActivity, BusLineActivity.class);
        intent.putExtra("bus_line_info", bean);
        startActivity(intent);
    }

    @Override
    public void onLineCollectClick(BusLineDetailBean bean, int position) {
        // Only an item that is still collected triggers a cancel. The toast is shown right after
        // the request is made, not after the presenter reports success.
        if(bean.isCollect()) {
            ((CollectPresenter) mvpPresenter).cancelLineCollect(bean, position);
            toastShow("取消成功");
        }
    }

    @Override
    public void onStationCollectClick(BusStationModel model, int position) {
        // Same rule for stations, checked through isCollected.
        if(model.isCollected()) {
            ((CollectPresenter) mvpPresenter).cancelStationCollect(model, position);
            toastShow("取消成功");
        }
    }

    @Override
    public void openStationDetail(BusStationModel mo) {
        // The station is identified to the detail screen by its number and name under these two
        // keys.
        Intent intent = new Intent(mActivity, BusStationDetailActivity.class);
        intent.putExtra("bus_station_number",mo.getBsNo());
        intent.putExtra("busline_station_name",mo.getBsName());
        startActivity(intent);

    }

    @Override
    public void onTransCollectClick(BusTransWaysBean bean, int position) {
        // Same rule for transfer routes.
        if(bean.isCollected()) {
            ((CollectPresenter) mvpPresenter).cancelTransCollect(bean,position);
            toastShow("取消成功");
        }
    }

    @Override
    public void openTransDetail(BusTransWaysBean bean) {
        // The saved route's start, end and index go under the three intent_data keys.
        Intent intent = new Intent(mActivity, BusTransDeatilActivity.class);
        intent.putExtra("intent_data",bean.getStart());
        intent.putExtra("intent_data_2",bean.getEnd());
        intent.putExtra("intent_data_3",bean.getIndex());
        startActivity(intent);
    }

    /**
     * Maps TabPager indices to the same methods the buttons trigger; an index outside 0 to 2 falls
     * through the switch and does nothing.
     */
    private TabPager.TabListener tabListener = new TabPager.TabListener(){
        @Override
        public void tab(int which) {
            switch (which){
                case 0: ClickLine();
                    break;
                case 1:ClickStation();
                    break;
                case 2: ClickRoute();
                    break;
            }
        }
    };
}
