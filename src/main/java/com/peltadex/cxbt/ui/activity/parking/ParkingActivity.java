/*
 * Shows nearby parking lots on a map and lets the user pick one and start turn-by-turn navigation
 * to it. Once the map has loaded, location updates resume. The first fix centres the map, draws a
 * location marker and asks the presenter for lots around that point. The presenter answers through
 * showParkingLots, which redraws the lot markers; tapping a marker fills in a detail card and
 * slides it in. Ending a pan or zoom searches around the new map centre and slides the card out.
 * The navigation button plans a route from the user's fix to the selected lot and opens the
 * guidance screen.
 */
package com.peltadex.cxbt.ui.activity.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BNDemoGuideActivity;
import com.peltadex.cxbt.bean.ApiBeanParkingLot;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.naviutuils.NaviUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.parking.ParkingLotPresenter;
import com.peltadex.cxbt.mvp.parking.ParkingLotView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ParkingActivity extends MvpActivity implements ParkingLotView {

    @Bind(R.id.common_title)
    TextView commonTitle;

    @Bind(R.id.parking_mapview)
    MapView mMapView;

    @Bind(R.id.parking_navigation)
    Button navigationBtn;
    @Bind(R.id.parking_name)
    TextView parkingName;
    @Bind(R.id.parking_address)
    TextView parkingAddress;
    @Bind(R.id.parking_count)
    TextView parkingCount;
    @Bind(R.id.parking_total_count)
    TextView parkingTotalCount;
    @Bind(R.id.parking_button_area)
    LinearLayout parkingButtonArea;

    private Marker locationMarker;
    /**
     * userLocation is the route start, and lastLocation is where the locate button recentres and
     * searches. Both are set only by the first fix and stay null until then.
     */
    private LatLng lastLocation, userLocation;

    private MapUtils mapUtils;
    private NaviUtils naviUtils;
    /**
     * Holds the latest search result. Marker indexes and selectedIndex are positions in this list,
     * which showParkingLots refills in place.
     */
    private ArrayList<ApiBeanParkingLot> parkingLots = new ArrayList<>();
    /**
     * Index 0 slides the detail card in from the bottom, and index 1 slides it out.
     */
    private Animation[] slideAnimations;

    /**
     * Position of the last tapped lot; it starts at 0, so navigating before any tap targets the
     * first lot.
     */
    private int selectedIndex = 0;
    /**
     * Set after the first fix so that later location callbacks are ignored.
     */
    private boolean locationFixed = false;

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (!locationFixed) {
                userLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                lastLocation = userLocation;
                // Zoom level 15 is used here and again when the locate button recentres the map.
                mapUtils.setToPos(mMapView.getMap(), userLocation, 15);

                // Removing any earlier marker before drawing keeps at most one location marker on
                // the map.
                if (null != locationMarker) {
                    locationMarker.remove();
                }
                locationMarker = mapUtils.drawLocCenter(ParkingActivity.this, mMapView.getMap(), lastLocation);
                mapUtils.stopLocation();
                ((ParkingLotPresenter)mvpPresenter).searchParkingLots(lastLocation);
                mapUtils.stopLocation();
                locationFixed = true;
            }
        }
    };

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            ((ParkingLotPresenter) mvpPresenter).searchParkingLots(mapStatus.target);
            // The card is hidden only when it is showing. Starting the slide-out before setting
            // GONE lets the animation play while the card disappears.
            if (parkingButtonArea.getVisibility() == View.VISIBLE) {
                parkingButtonArea.startAnimation(slideAnimations[1]);
                parkingButtonArea.setVisibility(View.GONE);
            }
        }
    };

    NaviUtils.NaviListener naviListener = new NaviUtils.NaviListener() {
        @Override
        public void prepare() {
        }

        @Override
        public void navi(BNRoutePlanNode sNode) {
            // The planned start node reaches the guidance activity as the serializable extra
            // "data".
            Intent intent = new Intent(ParkingActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("data", sNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void error(String error) {
            toastShow("内部错误");
        }

        // A crash also shuts the helper down through exit, while a plain error only shows the
        // message.
        @Override
        public void crash(String msg) {
            toastShow("内部错误");
            naviUtils.exit();
        }
    };

    private MapUtils.ParkingMarkerClickListener markerClickListener = new MapUtils.ParkingMarkerClickListener() {
        @Override
        public void onMarkClick(int index) {
            // Negative indexes are ignored, leaving the card and the selection unchanged. A valid
            // index selects that lot and shows its name, address and free spaces, with the total
            // in brackets.
            if (index >= 0) {
                selectedIndex = index;
                parkingName.setText(parkingLots.get(index).getParkName());
                parkingAddress.setText(parkingLots.get(index).getParkAddress());
                parkingCount.setText(parkingLots.get(index).getParkNumLeft());
                parkingTotalCount.setText("[总" + parkingLots.get(index).getParkNumAll() + "]");

                // The slide-in runs only when the card was hidden, so tapping another marker while
                // it is open just updates the text.
                if (parkingButtonArea.getVisibility() == View.GONE) {
                    parkingButtonArea.setVisibility(View.VISIBLE);
                    parkingButtonArea.startAnimation(slideAnimations[0]);
                }
            }
        }
    };

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_activity);

        slideAnimations = new Animation[]{AnimationUtils.loadAnimation(this, R.anim.cxnt_slide_in_from_bottom),
                AnimationUtils.loadAnimation(this, R.anim.cxnt_slide_out_to_bottom)};

        mapUtils = new MapUtils();
        mapUtils.defaultMapStyle(mMapView);
        mapUtils.initLocation(this);
        mapUtils.setOnLocListener(locationListener);

        naviUtils = new NaviUtils();
        naviUtils.addListener(naviListener);
        // Location updates resume only after the map has loaded, so the first fix is applied to a
        // ready map.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapUtils.resumeLocation();
            }
        });
        mMapView.getMap().setOnMapStatusChangeListener(mapStatusListener);
        showCommonLoadingDialog(2500L);

        new NaviUtils().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("停车助手");
        try {
            // Any exception from the network check is caught and printed, so it cannot break the
            // resume.
            judgeNet();
        } catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("停车助手");
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null)
            mMapView.onDestroy();
        if (mapUtils != null) {
            mapUtils.stopLocation();
            mapUtils.destory();
        }
        naviUtils.onDestory();
        if (null != mvpPresenter) {
            ((ParkingLotPresenter) mvpPresenter).release();
        }
        super.onDestroy();
    }

    protected ParkingLotPresenter buildPresenter() {
        return new ParkingLotPresenter(this);
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("停车助手");
    }

    @OnClick(R.id.common_tab_back)
    void clickback() {
        onBackPressed();
    }

    @OnClick(R.id.parking_navigation)
    void click2Navi() {
        dis4secs(navigationBtn, 2000);

        // The lot is read and its coordinate strings parsed before the fix is checked. So
        // parkingLots must contain selectedIndex, and the latitude and longitude text must parse
        // as doubles.
        ApiBeanParkingLot lot = parkingLots.get(selectedIndex);

        LatLng endLoc =
                new LatLng(Double.parseDouble(lot.getParkGpsLat()), Double.parseDouble(lot.getParkGpsLon()));
        // Without a fix there is no route start, so the tap does nothing further.
        if (null == userLocation) {
            return;
        }
        naviUtils.routeplanToNavi(this, userLocation, "起点", endLoc, lot.getParkName());
    }

    @OnClick(R.id.auto_loc)
    void autoLoc(){
        // Recentring is skipped when there is no fix, but the search below still runs with
        // lastLocation as it stands.
        centerOnLocation();
        ((ParkingLotPresenter)mvpPresenter).searchParkingLots(lastLocation);

        if (parkingButtonArea.getVisibility() == View.VISIBLE) {
            parkingButtonArea.startAnimation(slideAnimations[1]);
            parkingButtonArea.setVisibility(View.GONE);
        }

    }

    private void centerOnLocation() {
        if (null != lastLocation)
            mapUtils.setToPos(mMapView.getMap(), lastLocation, 15);
    }

    @Override
    public void showParkingLots(ArrayList<ApiBeanParkingLot> items) {
        // Clearing and refilling the same list keeps the marker listener's indexes pointing into
        // the current result.
        parkingLots.clear();
        parkingLots.addAll(items);

        // Markers are drawn from parkingLots, and taps come back to markerClickListener as indexes
        // into that list.
        mapUtils.drawNearByParking(this, mMapView.getMap(), parkingLots, markerClickListener);
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }
}
