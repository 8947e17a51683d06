/*
 * Lets the user pick a current place for a new post. On creation it shows the refresh spinner and
 * starts a location request; when a fix arrives, it reverse-geocodes the fix into nearby points of
 * interest and lists them. The first point is preselected. Tapping a row or the no-location text
 * records the choice in selectedIndex and leaves. onBackPressed always returns RESULT_OK with the
 * selection code and, for a real index, the chosen PoiInfo. The location and geocoder listeners
 * share mapUtils and poiList, and onDestroy releases mapUtils.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.adapter.LocationSelectAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LocationListActivity extends MvpActivity<BBSPostPresenter> implements BBSPostView<ApiResponseResult> {

    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.loop_location_nolocation)
    TextView noLocationTextView;
    @Bind(R.id.select_location_sw)
    SwipeRefreshLayout swLayout;
    /**
     * Read from a dimension resource in onCreate and used both as the pull distance and as the
     * spinner's end offset.
     */
    float swipeOffset;
    @Bind(R.id.select_location_listview)
    ListView locationListView;
    private LocationSelectAdapter locationAdapter;
    private MapUtils mapUtils;
    private List<PoiInfo> poiList;
    /**
     * Selection code sent back to the caller: -1 means nothing chosen, -2 means the user chose no
     * location, and 0 or more is an index into poiList.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loop_location_list);
        swipeOffset = getResources().getDimension(R.dimen.sw_offset);
        setupSwipeLayout();
        // The spinner stays up while the fix and reverse geocoding run; both branches of the
        // geocode callback hide it.
        showRefresh();
        mapUtils = new MapUtils();
        mapUtils.initLocation(this).setOnLocListener(locationListener);
        mapUtils.resumeLocation();
        // The geocoder set up here receives the reverse-geocode request that locationListener
        // sends, and the result comes back to geoCoderListener.
        mapUtils.initGeo();
        mapUtils.addGeoListener(geoCoderListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing starts here and is ended in onPause under the same page name.
        MobclickAgent.onPageStart("本地圈-所在位置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("本地圈-所在位置");
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and geocoder created in onCreate before the base teardown.
        mapUtils.destory();
        mapUtils = null;
        super.onDestroy();
    }

    /**
     * 定位结果回调，重写onReceiveLocation方法
     * 此方法为定位成功后的回调
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 拿到当前的经纬度去反查
            mapUtils.reverseGeo(new LatLng(location.getLatitude(), location.getLongitude()));
            // 停止定位
            mapUtils.stopLocation();
        }
    };

    /**
     * 地理反编码监听
     */
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null list shows a failure toast and hides the spinner, and poiList stays null, so
            // onBackPressed then sends only the selection code.
            poiList = result.getPoiList();
            if (poiList == null) {
                LocationListActivity.this.toastShow("定位失败，请重新定位");
                hideRefresh();
            } else {
                locationAdapter = new LocationSelectAdapter(mActivity, poiList);
                locationListView.setAdapter(locationAdapter);
                hideRefresh();
                // A tap marks the row, stores its position and leaves at once; tapping the third
                // row, for example, returns index 2 with poiList.get(2).
                locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        locationAdapter.changeState(position);
                        selectedIndex = position;
                        LocationListActivity.this.onBackPressed();
                    }
                });
                // Preselecting the first row means that pressing back right after loading returns
                // poiList.get(0) rather than -1.
                locationAdapter.changeState(0);
                selectedIndex = 0;
            }
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }
    };

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.loop_location_nolocation)
    public void ClickNoLocation() {
        // -2 sets an explicit choice of no location apart from -1, nothing chosen, in the action
        // extra.
        selectedIndex = -2;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every way out, including the system back key, finishes with RESULT_OK, and the caller
        // reads the choice from the extras.
        Intent intent = new Intent(this, NewPostActivity.class);
        intent.putExtra("newpost_select_location_action", selectedIndex);
        // The PoiInfo is attached only for a non-negative index with a loaded list; for -1 or -2
        // only the code is sent.
        if (selectedIndex != -1 && selectedIndex != -2 && poiList != null) {
            intent.putExtra("newpost_select_location", poiList.get(selectedIndex));
        }
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    private void setupSwipeLayout() {
        swLayout.setDistanceToTriggerSync((int) swipeOffset);
        swLayout.setProgressViewOffset(true, 0, (int) swipeOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        // Pulling down does not rerun location here; the spinner is dismissed after one second.
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swLayout.setRefreshing(false);
                    }
                }, 1000L);
            }
        });
    }

    /**
     * hide swLayout Refresh
     */
    public void hideRefresh() {
        // The state is changed only when it differs, so repeated calls leave the indicator as it
        // is.
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }
    }

    /**
     * show swLayout Refresh
     */
    public void showRefresh() {
        if (!swLayout.isRefreshing()) {
            swLayout.setRefreshing(true);
        }
    }

    @Override
    protected BBSPostPresenter createPresenter() {
        return new BBSPostPresenter(this);
    }

    /**
     * The presenter's view callbacks are empty; no shown code on this screen sends requests
     * through the presenter.
     */
    @Override
    public void showFailure(String key, int code, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showResult(String key, ApiResponseResult result) {
    }

    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("所在位置");
    }

}
