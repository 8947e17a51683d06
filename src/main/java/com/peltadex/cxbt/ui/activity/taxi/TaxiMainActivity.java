/*
 * Drives the one-tap taxi screen: a Baidu map with a pickup and destination panel, which switches
 * to a driver panel while an order runs. The activity is the view side of TaxiMainPresenter. Taps,
 * location fixes, reverse-geocode results and activity results go to the presenter, and the
 * presenter calls back through the TaxiMapView methods to change text, markers, dialogs or to
 * finish. mapUtils is created only when the map reports it has loaded, so location and geocoding
 * start there. The first fix centres the map, stops location and asks for nearby drivers.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TaxiStatusBean;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.mapanim.MapAnimUtil;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.taxi.TaxiMainPresenter;
import com.peltadex.cxbt.mvp.taxi.TaxiMapView;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.CallTaxiWaitingDialog;
import com.peltadex.cxbt.ui.view.NoTaxiAroundDialog;
import com.peltadex.cxbt.ui.view.TextNBtnDiaog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaxiMainActivity extends MvpActivity implements TaxiMapView {


    //start
    @Bind(R.id.ct_taxi_main_start_n_end)
    LinearLayout ctStartNEnd;
    @Bind(R.id.ct_taxi_main_car_nums)
    LinearLayout ctCarNums;

    //map
    @Bind(R.id.map_taxi_main)
    MapView mMapView;
    @Bind(R.id.tv_taxi_main_start)
    TextView tvStart;
    @Bind(R.id.tv_taxi_main_end)
    TextView tvEnd;
    @Bind(R.id.tv_taxi_main_car_nums)
    TextView tvCarNums;

    @Bind(R.id.center_loc)
    ImageView icLoc;
    @Bind(R.id.tv_taxi_main_call)
    TextView tvCall;

    //running
    @Bind(R.id.ct_taxi_running_head)
    LinearLayout ctRunningHead;
    @Bind(R.id.ct_taxi_running_bottom)
    LinearLayout ctRunningBottom;
    @Bind(R.id.iv_taxi_running_head)
    ImageView ivHead;
    @Bind(R.id.tv_taxi_running_name)
    TextView tvName;
    @Bind(R.id.tv_taxi_running_car_id)
    TextView tvCarId;
    @Bind(R.id.tv_taxi_running_driver_type)
    TextView tvDriverType;
    @Bind(R.id.tv_taxi_running_order_nums)
    TextView tvOrderNums;


    /**
     * Marker for the assigned car. Every redraw removes the previous one first, so at most one car
     * marker from this field is on the map.
     */
    private Marker taxiMarker;

    /**
     * Last position from locationListener. It stays null until the first fix, and until then
     * moveToCurrentLocation does nothing.
     */
    private LatLng currentLatLng;
    /**
     * Replaced by addMarker each time, so only one centre marker is kept.
     */
    private Marker centerMarker;
    /**
     * Null until onMapLoaded runs, and set back to null in onDestroy.
     */
    private MapUtils mapUtils;
    private BaiduMap baiduMap;
    private CallTaxiWaitingDialog callWaitingDialog;
    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread.
     */
    private final Handler callHandler = new Handler();
    /**
     * A single instance, so removeCallbacks in cancelWaitingListener and onDestroy can withdraw a
     * pending post.
     */
    private final Runnable callTaxiRunnable = new Runnable() {
        @Override
        public void run() {
            ((TaxiMainPresenter) mvpPresenter).callTaxi();
        }
    };

    private View endLocView;
    private View driverLocView;

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through the overridable newTaxiPresenter. Every other method casts mvpPresenter to
        // TaxiMainPresenter, so any replacement must be that class or a subclass.
        return newTaxiPresenter();
    }

    @OnClick(R.id.ct_taxi_main_start)
    void startClick() {
        ((TaxiMainPresenter) mvpPresenter).showStartLocation();
    }

    @OnClick(R.id.ct_taxi_main_end)
    void endClick() {
        ((TaxiMainPresenter) mvpPresenter).showCurrentLocation();
    }

    @OnClick(R.id.tv_taxi_main_call)
    void call() {
        // The dialog is shown before the delayed post, so its cancel listener can remove
        // callTaxiRunnable within that second and callTaxi never runs. reCall from the no-taxi
        // dialog also comes through here.
        callWaitingDialog.show();
        // callTaxi runs 1000 ms after the waiting dialog appears, on the UI thread.
        callHandler.postDelayed(callTaxiRunnable, 1000l);
    }

    @OnClick(R.id.auto_loc)
    void autoLoc() {
        // Has no effect until a location fix has set currentLatLng.
        moveToCurrentLocation();
    }

    @OnClick(R.id.iv_taxi_running_call)
    void callPhone() {
        ((TaxiMainPresenter) mvpPresenter).callDriver();
    }

    @OnClick(R.id.ct_refresh)
    void refreshTaxiInfo() {
        // The loading dialog stays up until the presenter calls dismissDialog.
        showCommonLoadingDialog();
        ((TaxiMainPresenter) mvpPresenter).trackDriverLocation();
    }

    @OnClick(R.id.tv_taxi_running_cancel)
    void cancelOrder() {
        // Only the sure() callback reaches the presenter. Choosing the cancel button leaves the
        // order as it is.
        TextNBtnDiaog diaog = new TextNBtnDiaog(this);
        diaog.setBtn("是的");
        diaog.setCancelBtn("取消");
        diaog.setMsg("确定结束此次叫车吗？");
        diaog.addTnbListener(new TextNBtnDiaog.TnbInterface() {
            @Override
            public void sure() {
                ((TaxiMainPresenter) mvpPresenter).openOrderDetail();
            }
        });
        diaog.show();
    }

    @OnClick(R.id.tv_taxi_running_on_car)
    void onCarNow() {
        ((TaxiMainPresenter) mvpPresenter).completeOrder();
    }

    private void moveToCurrentLocation() {
        if (currentLatLng != null) {
            mapUtils.setToPos(mMapView.getMap(), currentLatLng);
            // Reverse-geocodes the map's target directly, whatever reverseGeoEnabled says. The
            // result arrives in geoCoderResultListener and becomes the new pickup place.
            mapUtils.reverseGeo(baiduMap.getMapStatus().target);
        }
    }

    protected TaxiMainPresenter newTaxiPresenter() {
        return new TaxiMainPresenter(this);
    }

    //=============================Activity生命周期===============================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_main);
        defaultToolbar("一键叫车");
        // Hidden again by locationListener once the first fix arrives.
        showCommonLoadingDialog(5000L);

        // One inflated view is reused for every car marker.
        driverLocView = getLayoutInflater().inflate(R.layout.part_driver_loc, null, false);
        driverLocView.setBackgroundColor(Color.TRANSPARENT);

        // The locally stored user goes to the presenter before any other presenter call made here.
        User user = UserHelper.getLocalUserInfo(this);
        ((TaxiMainPresenter) mvpPresenter).updateUser(user);

        endLocView = getLayoutInflater().inflate(R.layout.v_loc_end, null, false);

        // Both dialogs are built once here and reused for every show. Their listeners are fields
        // declared further down.
        callWaitingDialog = new CallTaxiWaitingDialog(this);//叫车等待对话框
        callWaitingDialog.initWholeScreen(this);
        callWaitingDialog.setOnCancelListener(cancelWaitingListener);

        noTaxiAroundDialog = new NoTaxiAroundDialog(this);//无车提示框
        noTaxiAroundDialog.addListener(noTaxiAroundListener);
        noTaxiAroundDialog.initWholeScreen(this);

        baiduMap = mMapView.getMap();

        // The map status listener below is registered now, but its reverse geocoding goes through
        // mapUtils, which exists only after onMapLoaded.
        new MapAnimUtil().bindLocViewWithMapAnim(icLoc, mMapView);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        // Location and geocoding are started only after the map has loaded. The location and
        // geocoder listeners are attached here too, so every callback they get finds mapUtils
        // already set.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapUtils = new MapUtils();
                mapUtils.defaultMapStyle(mMapView);
                mapUtils.initLocation(TaxiMainActivity.this).setOnLocListener(locationListener);
                mapUtils.resumeLocation();

                mapUtils.initGeo();
                mapUtils.addGeoListener(geoCoderResultListener);
            }
        });

        ((TaxiMainPresenter) mvpPresenter).checkOngoingOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("一键叫车");
        mMapView.onResume();

        // The call button is shown only when both the start and end text are non-empty, checked on
        // every resume, for example after coming back from the place picker.
        if (TextUtils.isEmpty(tvEnd.getText()) || TextUtils.isEmpty(tvStart.getText()))
            tvCall.setVisibility(View.GONE);
        else tvCall.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("一键叫车");
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Withdraws a callTaxi still waiting on its one-second delay, so it cannot run after the
        // screen is destroyed.
        callHandler.removeCallbacks(callTaxiRunnable);
        if (mMapView != null) mMapView.onDestroy();
        // mapUtils can still be null if the map never finished loading; it is released and then
        // cleared so later callbacks see null.
        if (mapUtils != null) {
            mapUtils.destory();
            mapUtils.stopLocation();
        }
        ((TaxiMainPresenter) mvpPresenter).stopPolling();
        mapUtils = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 7 and 8 come from showLocation and moveTo, and 24 comes from showDialog. Any other
        // code, or a result other than RESULT_OK, is ignored.
        switch (requestCode) {
            case 7://返回的Poi
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen place as JSON for a PoiInfo. An empty extra
                    // shows a toast and leaves the presenter unchanged.
                    String choosenStart = data.getStringExtra("taxi_choosen_result");
                    if (TextUtils.isEmpty(choosenStart)) {
                        toastShow("返回值解析失败");
                        break;
                    }
                    ((TaxiMainPresenter) mvpPresenter).onStartPoiSelected(new Gson().fromJson(choosenStart, PoiInfo.class));
                }
                break;

            case 8://返回的Poi
                if (resultCode == RESULT_OK) {
                    String choosenEnd = data.getStringExtra("taxi_choosen_result");
                    if (TextUtils.isEmpty(choosenEnd)) {
                        toastShow("返回值解析失败");
                        break;
                    }
                    ((TaxiMainPresenter) mvpPresenter).onEndPoiSelected(new Gson().fromJson(choosenEnd, PoiInfo.class));
                }
                break;
            case 9://重新叫车
                if (resultCode == RESULT_OK) {
                    ((TaxiMainPresenter) mvpPresenter).callTaxi();
                }
                break;

            case 24://取消订单
                if (resultCode == RESULT_OK) {
                    // Switches back to the pickup layout and removes the car marker before the
                    // activity closes.
                    confirmOrder();
                    finish();
                }
                break;
        }
    }

    /**
     * Safe to call when the dialog is already hidden; most presenter callbacks call it first.
     */
    private void dismissWaitingDialog() {
        if (callWaitingDialog != null && callWaitingDialog.isShowing())
            callWaitingDialog.dismiss();
    }

    //-------------------定位-----------------

    private boolean reverseGeoEnabled = true;

    private NoTaxiAroundDialog noTaxiAroundDialog;

    /**
     * Works as a one-shot fix. The presenter always receives the location, but the map is updated
     * only while bActExisting is true.
     */
    private BDLocationListener locationListener
            = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            ((TaxiMainPresenter) mvpPresenter).onLocationReceived(bdLocation);

            if (!bActExisting) return;
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            currentLatLng = latLng;

            // Zoom level 17 is used only for this first centring; later setToPos calls pass no
            // zoom.
            mapUtils.setToPos(baiduMap, latLng, 17);
            // addMarker draws at currentLatLng, so it must run after the assignment above.
            addMarker(latLng);//标记当前位置

            //只定位一次，然后查询附近车辆
            mapUtils.stopLocation();
            ((TaxiMainPresenter) mvpPresenter).searchNearbyDrivers();
            hideCommonLoadingDialog();
        }
    };

    /**
     * Cancelling the waiting dialog withdraws a callTaxi that has not run yet and tells the
     * presenter to cancel the order.
     */
    private View.OnClickListener cancelWaitingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callWaitingDialog.dismiss();
            callHandler.removeCallbacks(callTaxiRunnable);
            ((TaxiMainPresenter) mvpPresenter).cancelOrder();
        }
    };

    /**
     * home opens HomePageActivity without finishing this screen, so back returns here.
     */
    private NoTaxiAroundDialog.NoTaxiAroundListener noTaxiAroundListener = new NoTaxiAroundDialog.NoTaxiAroundListener() {
        @Override
        public void reCall() {
            call();
        }

        @Override
        public void home() {
            startActivity(new Intent(TaxiMainActivity.this, HomePageActivity.class));
        }
    };

    private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The flag is false while the driver panel is shown (onMapReady) and true again after
            // confirmOrder. Only then does dragging the map move the pickup point.
            if (reverseGeoEnabled)
                mapUtils.reverseGeo(mapStatus.target);
        }
    };

    private OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            TaxiPlaceBean placeBean = new TaxiPlaceBean();
            placeBean.setLl(reverseGeoCodeResult.getLocation());
            // The address string is used for both the address and the display name, so the start
            // text shows the full address.
            placeBean.setAddr(reverseGeoCodeResult.getAddress());
            placeBean.setName(reverseGeoCodeResult.getAddress());
            ((TaxiMainPresenter) mvpPresenter).onStartPlaceChanged(placeBean);
        }
    };

    //=============================实现接口===============================================

    @Override
    public void showPlace(TaxiPlaceBean placeBean) {
        // Moves the map only when the place has coordinates; the name is shown either way.
        tvStart.setText(placeBean.getName());
        if (placeBean.getLl() != null)
            mapUtils.setToPos(baiduMap, placeBean.getLl());
    }

    @Override
    public void showDestination(TaxiPlaceBean placeBean) {
        // Writes the name into tvStart and leaves the map where it is.
        tvStart.setText(placeBean.getName());
    }

    @Override
    public void showOrigin(TaxiPlaceBean placeBean) {
        tvEnd.setText(placeBean.getName());
        // Clearing the map removes every overlay, including the centre and car markers. The
        // presenter then redraws the drivers.
        if (placeBean.getLl() != null) {
            baiduMap.clear();
            ((TaxiMainPresenter) mvpPresenter).showDriversOnMap();
        }
    }

    @Override
    public void showLocation(LatLng latLng) {
        Intent intent = new Intent(this, ChooseLocPlaceActivity.class);
        // Coordinates travel as strings. The picker's answer comes back under request code 7 and
        // is handled in onActivityResult.
        intent.putExtra("lat", String.valueOf(latLng.latitude));
        intent.putExtra("lon", String.valueOf(latLng.longitude));
        intent.putExtra("type", "start");
        startActivityForResult(intent, 7);
    }

    @Override
    public void moveTo(LatLng latLng) {
        // Same picker with type "end", answered under request code 8.
        Intent intent = new Intent(this, ChooseLocPlaceActivity.class);
        intent.putExtra("type", "end");
        intent.putExtra("lat", String.valueOf(latLng.latitude));
        intent.putExtra("lon", String.valueOf(latLng.longitude));
        startActivityForResult(intent, 8);
    }

    @Override
    public void showWarning(String warning) {
        tvCarNums.setText(warning);
    }

    @Override
    public void showError(String errMsg) {
        dismissWaitingDialog();
        toastShow(errMsg);
    }

    @Override
    public void showMessage(String message) {
        dismissWaitingDialog();
    }

    @Override
    public void clearMap() {
        dismissWaitingDialog();
        // Reuses the no-taxi dialog with its own message. Its buttons either call again or go
        // home.
        noTaxiAroundDialog.setMsg("很遗憾！附近暂无司机应答");
        noTaxiAroundDialog.show();
    }

    @Override
    public void showLoading() {
        dismissWaitingDialog();
        // Resets the layout and shows a toast before closing the screen.
        confirmOrder();
        toastShow("中心取消订单");
        finish();
    }

    @Override
    public void hideLoading() {
        dismissWaitingDialog();
    }

    @Override
    public void startRefresh() {
        dismissWaitingDialog();
        // Same dialog as clearMap with a different message, so the user can call again or leave.
        noTaxiAroundDialog.setMsg("抱歉！司机已取消订单");
        noTaxiAroundDialog.show();
    }

    @Override
    public void stopRefresh() {
        dismissWaitingDialog();
        toastShow("订单已完成");
        finish();
    }

    @Override
    public void reset() {
        dismissWaitingDialog();
        toastShow("司机已完成订单");
        finish();
    }

    @Override
    public void startNavigation() {
        dismissWaitingDialog();
        toastShow("附近没车哟");
        // Sets the car count text to zero besides showing the toast.
        tvCarNums.setText("0");
    }

    @Override
    public void stopNavigation() {
        // The only callback here that shows a toast without dismissing the waiting dialog.
        toastShow("司机正申请取消您的订单");
    }

    @Override
    public void requestLocation() {
        dismissWaitingDialog();
        // The screen closes right after the toast.
        toastShow("您还有未完成的订单");
        finish();
    }

    @Override
    public void addMarker(LatLng latLng) {
        // The argument is not used; the marker is drawn at currentLatLng.
        if (centerMarker != null) centerMarker.remove();
        centerMarker = mapUtils.drawLocCenter(this, baiduMap, currentLatLng);
    }

    @Override
    public void zoomTo(LatLng latLng) {
        mapUtils.drawRedBar(this, baiduMap, latLng);
    }


    @Override
    public void cancelOrder2() {
        // Removes all overlays, not only one marker.
        baiduMap.clear();
    }

    @Override
    public void showToast(String msg) {
        dismissWaitingDialog();
        toastShow(msg);
    }

    @Override
    public void showStatus(TaxiStatusBean status) {
        String name = status.getTaDriverName();
        String carId = status.getTaCarnum();
        String company = status.getTaDriverCompany();

        // A non-empty name keeps only its first character and adds a fixed suffix, so a
        // two-character name becomes one character plus that suffix.
        tvName.setText(TextUtils.isEmpty(name) ? "未知" : name.substring(0, 1) + "师傅");
        tvCarId.setText(TextUtils.isEmpty(carId) ? "未知" : carId);
        tvDriverType.setText(TextUtils.isEmpty(company) ? "未知" : company);

        if (taxiMarker != null) taxiMarker.remove();
        // The car marker is drawn only when both coordinates are non-empty. Otherwise the old
        // marker has been removed and none replaces it.
        if (!TextUtils.isEmpty(status.getTaCarGpsLat()) && !TextUtils.isEmpty(status.getTaCarGpsLon())) {
            LatLng carLoc = new LatLng(Double.parseDouble(status.getTaCarGpsLat()), Double.parseDouble(status.getTaCarGpsLon()));

            taxiMarker = mapUtils.drawIconV(baiduMap, carLoc, driverLocView);
        }
    }

    @Override
    public void confirmOrder() {
        // Returns to the pickup layout, where map drags update the start place again.
        reverseGeoEnabled = true;

        ctRunningHead.setVisibility(View.GONE);
        ctRunningBottom.setVisibility(View.GONE);
        ctCarNums.setVisibility(View.VISIBLE);
        ctStartNEnd.setVisibility(View.VISIBLE);

        if (taxiMarker != null) taxiMarker.remove();

    }

    @Override
    public void onMapReady() {
        // Switches to the driver panel, stops drags from changing the pickup, and clears the map.
        reverseGeoEnabled = false;

        ctRunningHead.setVisibility(View.VISIBLE);
        ctRunningBottom.setVisibility(View.VISIBLE);
        ctCarNums.setVisibility(View.GONE);
        ctStartNEnd.setVisibility(View.GONE);
        cancelOrder2();
    }

    @Override
    public void showDialog(String orderId) {
        // The order id is passed on; a RESULT_OK under code 24 resets the layout and finishes.
        Intent intent = new Intent(this, CancelOrderActivity.class);
        intent.putExtra("intent_data", orderId);
        startActivityForResult(intent, 24);
    }

    @Override
    public void updateStatus(TaxiStatusBean status) {
        if (taxiMarker != null) taxiMarker.remove();

        // The coordinate strings are parsed directly, and the map is then centred on the car.
        LatLng carLoc = new LatLng(Double.parseDouble(status.getTaCarGpsLat()), Double.parseDouble(status.getTaCarGpsLon()));
        taxiMarker = mapUtils.drawIconV(baiduMap, carLoc, driverLocView);
        mapUtils.setToPos(baiduMap, carLoc);
    }

    @Override
    public void refreshStatus() {
        // Shows the waiting dialog only when it is not already showing.
        if (callWaitingDialog != null && !callWaitingDialog.isShowing())
            callWaitingDialog.show();
    }

    @Override
    public void showConfirm(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void dismissDialog() {
        hideCommonLoadingDialog();
    }

    @Override
    public void showDrivers(List driverList) {
        // The presenter must pass an ArrayList, since this cast fails for any other List.
        ArrayList drivers = (ArrayList) driverList;
        mapUtils.drawTaxi(TaxiMainActivity.this, mMapView.getMap(), drivers);
    }
}
