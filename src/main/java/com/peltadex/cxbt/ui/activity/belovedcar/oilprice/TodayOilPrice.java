/*
 * Activity that shows nearby fuel stations on a Baidu map and starts turn-by-turn navigation to a
 * chosen point. onCreate shows a loading dialog and sets up the map and the navigation helper;
 * location starts once the map has loaded, and the first fix centres the map, draws a marker and
 * asks the presenter for stations. Later searches come from map pans and the auto-locate button,
 * gated by a 1000 m distance check against the last search point. The presenter calls back through
 * showStations, showStationDetail and showRoute, and NaviUtils reports through naviListener, which
 * opens the guide activity.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.oilprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BNDemoGuideActivity;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanOilStation;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.naviutuils.NaviUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.oilprice.OilStationPresenter;
import com.peltadex.cxbt.mvp.oilprice.OilStationView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TodayOilPrice extends MvpActivity implements OilStationView {
    @Bind(R.id.map_today_oil_price) MapView mMapView;
    @Bind(R.id.ct_bottom) LinearLayout ctBottom;
    @Bind(R.id.tv_today_oil_price_name) TextView tvName;
    @Bind(R.id.tv_today_oil_price_loc) TextView tvLoc;

    /**
     * Index 0 slides the bottom panel in and index 1 slides it out; loaded in onCreate before any
     * panel method can run.
     */
    private Animation[] slideAnimations;

    private MapUtils mapUtils;
    private NaviUtils naviUtils;
    /**
     * Destination for guide; set by every location fix, by autoLoc and by the map centre when a
     * pan finishes, so it stays null only until one of those happens.
     */
    private LatLng targetLatLng;
    /**
     * Anchor for the distance check; the first location fix searches without going through
     * shouldRefreshStations, so this stays null until the first pan end or autoLoc, which then
     * always searches.
     */
    private LatLng lastSearchLatLng;
    private LatLng currentLatLng;
    /**
     * Makes the first location fix the only one that centres the map, draws the marker, searches
     * and stops location.
     */
    private boolean located = false;

    @Override
    protected MvpPresenter createPresenter() {
        return createOilPricePresenter();
    }

    @OnClick(R.id.navigation)
    void guide(){

        if(targetLatLng == null) {
            toastShow("尚未定位成功");
            return;
        }

        dis4secs(R.id.ct_today_oil_price_loc, 2000);
        ((OilStationPresenter)mvpPresenter).showRoute(targetLatLng);

    }

    @OnClick(R.id.auto_loc)
    void autoLoc(){

        hideBottomPanel();

        // Does nothing when no fix has arrived yet, which the null check below then reports.
        moveToCurrentLocation();
        if(currentLatLng == null) {
            toastShow("尚未定位成功");
            return;
        }
        targetLatLng = currentLatLng;

        if(shouldRefreshStations(targetLatLng))
        ((OilStationPresenter)mvpPresenter).searchOilStations(targetLatLng);

    }

    private void moveToCurrentLocation() {
        if(currentLatLng !=null)
        mapUtils.setToPos(mMapView.getMap() , currentLatLng);
    }

    protected OilStationPresenter createOilPricePresenter(){
        return new OilStationPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_oil_price);
        defaultToolbar("附近加油站");

        slideAnimations = new Animation[]{AnimationUtils.loadAnimation(this, R.anim.cxnt_slide_in_from_bottom), AnimationUtils.loadAnimation(this, R.anim.cxnt_slide_out_to_bottom)};

        // Hidden in locationListener, so it stays up until the first location fix arrives.
        showCommonLoadingDialog(5000L);

        initViews();
        initMap();
        // onDestroy calls naviUtils without a null check, so it relies on this having run.
        initNavi();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("附近加油站");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("附近加油站");
    }


    @Override
    protected void onDestroy() {
        // The map view is destroyed before location is stopped and mapUtils released; mapUtils is
        // nulled so later listener calls cannot reach it.
        if(mMapView !=null)mMapView.onDestroy();

        if(mapUtils!=null) {
            mapUtils.stopLocation();
            mapUtils.destory();
        }
        mapUtils = null;
        naviUtils.onDestory();
        super.onDestroy();
    }
    /***********************************************内部方法***********************************************/



    private void initNavi() {
        naviUtils = new NaviUtils();
        naviUtils.init(this , naviListener);
    }

    private void initViews() {
    }

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {


            // Every fix overwrites both current and target positions, even after located is set.
            currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            targetLatLng = currentLatLng;

            if(!located) {
                mapUtils.setToPos(mMapView.getMap(), currentLatLng, 17);
                mapUtils.drawLocCenter(TodayOilPrice.this, mMapView.getMap(), currentLatLng);

                ((OilStationPresenter)mvpPresenter).searchOilStations(currentLatLng);

                // Location stops after the first fix, so currentLatLng is not updated again unless
                // location is resumed.
                mapUtils.stopLocation();
                located = true;

            }
             hideCommonLoadingDialog();
        }
    };

    private void initMap() {
        mapUtils = new MapUtils();
        mapUtils.defaultMapStyle(mMapView);
        mapUtils.initLocation(this);
        mapUtils.setOnLocListener(locationListener);
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Location is requested only once the map has loaded, so the first fix can draw
                // onto a ready map.
                mapUtils.resumeLocation();
            }
        });

        mMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                hideBottomPanel();
                // The map centre after a pan becomes the guide destination even when no new search
                // is made.
                targetLatLng = mapStatus.target;
                if (shouldRefreshStations(mapStatus.target)) {
                    ((OilStationPresenter)mvpPresenter).searchOilStations(mapStatus.target);
                }

            }
        });

    }

    /**
     * Measures from the last search point, not the last pan: with the last search at A, a pan 800
     * m away returns false and leaves the anchor at A, while a further pan 1200 m from A returns
     * true and moves the anchor there.
     */
    private boolean shouldRefreshStations(LatLng curLatLng) {
        boolean refresh = false;
        if(lastSearchLatLng == null){
            lastSearchLatLng = curLatLng;
            refresh = true;
        }else {
            double gap = DistanceUtil.getDistance(lastSearchLatLng , curLatLng);
            if (gap > 1000){
                lastSearchLatLng = curLatLng;
                refresh = true;
            }
        }
        return refresh;
    }


    private void showBottomPanel() {
        // The visibility checks keep repeated calls from restarting the slide animation; hiding
        // starts the animation before setting GONE.
        if(ctBottom.getVisibility() == View.GONE){
            ctBottom.setVisibility(View.VISIBLE);
            ctBottom.startAnimation(slideAnimations[0]);
        }
    }

    private void hideBottomPanel() {
        if(ctBottom.getVisibility() == View.VISIBLE) {
            ctBottom.startAnimation(slideAnimations[1]);
            ctBottom.setVisibility(View.GONE);
        }
    }
    private final NaviUtils.NaviListener naviListener = new NaviUtils.NaviListener() {
        @Override
        public void prepare() {

        }

        @Override
        public void navi(BNRoutePlanNode sNode) {
            // The planned route node is passed to BNDemoGuideActivity under the key "data".
            Intent intent = new Intent(TodayOilPrice.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", sNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void error(String message) {
            toastShow("内部错误");
        }

        @Override
        public void crash(String message) {
            toastShow("内部错误");
            // A crash also forces any running guidance to quit without a dialog, after the toast.
            BNRouteGuideManager.getInstance().forceQuitNaviWithoutDialog();
        }


    };


    /**
     * 站点点击监听。
     */
    private final MapUtils.OilStationClickListener oilStationClickListener = new MapUtils.OilStationClickListener() {
        // position indexes the station list last given to drawNearByOilStations; the presenter
        // resolves it and answers through showStationDetail.
        @Override
        public void click(int position) {
            ((OilStationPresenter)mvpPresenter).selectStation(position);
        }

        @Override
        public void mapClick() {
            hideBottomPanel();
        }
    };


    /*********************************************MVP View接口********************************************/
    @Override
    public void showMessage(String message) {
        toastShow(message);
    }

    @Override
    public void showStationDetail(ApiBeanOilStation oilStation) {
        // The panel slides in before its texts change, so the animation may briefly show the
        // previous station.
        showBottomPanel();

        tvName.setText(oilStation.getName());
        tvLoc.setText(oilStation.getAddress());

    }

    @Override
    public void showRoute(LatLng currentLatLng , String startName , LatLng targetLatLng , String targetName){
        naviUtils.routeplanToNavi(this, currentLatLng, startName ,targetLatLng , targetName);
    }

    @Override
    public void showStations(ArrayList oilStations) {
        // A null list leaves the existing markers untouched; otherwise revertLastOilStation runs
        // before the new markers are drawn with the shared click listener.
        if (oilStations == null)return;

        mapUtils.revertLastOilStation();
        mapUtils.drawNearByOilStations(this , mMapView.getMap() , oilStations , oilStationClickListener);

    }

}
