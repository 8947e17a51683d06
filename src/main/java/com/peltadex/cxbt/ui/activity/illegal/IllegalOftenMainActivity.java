/*
 * Shows reported violation spots around the user on a Baidu map and lets the user file a new
 * report from a chosen point. The first location fix centres the map, loads nearby spots through
 * the presenter and reverse-geocodes the point. Later pans either reload nearby spots (browsing
 * mode, only after moving over 1000 m) or reverse-geocode the map centre (picking mode).
 * Reverse-geocode results fill reportBean, which the commit dialog shows and hands back through
 * the IllegalCommitListener callbacks. browsingMode is the shared switch: selectLocation turns it
 * off, and the confirm button or a marker tap turns it back on.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.IllegalNearBy;
import com.peltadex.cxbt.bean.IllegalReportBean;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.illegal.IllegalPresenter;
import com.peltadex.cxbt.mvp.illegal.IllegalView;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.dialogextra.IllegalCommitDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边违章
 */
public class IllegalOftenMainActivity extends MvpActivity implements IllegalView, IllegalCommitDialog.IllegalCommitListener {

    @Bind(R.id.illegal_map)
    MapView mMapView;

    @Bind(R.id.common_tab_top_right)
    RelativeLayout relTopRight;
    @Bind(R.id.common_tab_top_right_img)
    ImageView ivtopRight;
    @Bind(R.id.common_title)
    TextView commonTitle;

    @Bind(R.id.illegal_info_level)
    TextView tvLevel;
    @Bind(R.id.illegal_info_location)
    TextView tvLocation;
    @Bind(R.id.illegal_info_detail)
    TextView tvDetail;
    @Bind(R.id.buttom_info)
    LinearLayout linButtomInfo;

    @Bind(R.id.illegao_location_info)
    LinearLayout linLocationInfo;
    @Bind(R.id.address_name)
    TextView addressName;
    @Bind(R.id.address_info)
    TextView addressInfo;
    @Bind(R.id.select_location_comfirm)
    TextView locationComfirm;

    /**
     * Makes the location callback act only on the first usable fix; location updates are stopped
     * once it is handled.
     */
    private boolean locatedOnce = false;
    /**
     * True while pans reload nearby spots; false while the user is choosing a report location,
     * when pans reverse-geocode instead.
     */
    private boolean browsingMode = true;
    /**
     * currentLocation and lastLocation both hold the first fix; auto-locate moves the map back to
     * lastLocation.
     */
    private LatLng currentLocation;
    /**
     * Map centre after the latest pan or auto-locate; selectLocation geocodes it, falling back to
     * lastLocation when nothing has set it yet.
     */
    private LatLng selectedLocation;
    private LatLng lastLocation;
    /**
     * Point of the last nearby query counted by isFarFromLastGeo. The first-fix query does not set
     * it, so the first pan always reloads.
     */
    private LatLng geoAnchorLocation;
    private MapUtils mapUtils;
    /**
     * Recreated on every top-right click; showTotal and dismissUserLoading only touch it while it
     * is showing.
     */
    IllegalCommitDialog commitDialog;


    /**
     * 上报类型，地址
     */
    private IllegalReportBean reportBean = new IllegalReportBean();

    /**
     * A marker click passes an index into this list, so the list must be the one most recently
     * drawn.
     */
    List<IllegalNearBy> nearByList;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply a different
        // IllegalPresenter.
        return newPresenter();
    }

    protected IllegalPresenter newPresenter() {
        return new IllegalPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap uses the bound mMapView, so the content view has to be set first.
        setContentView(R.layout.illegal_often_activity);
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("违章高发地");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章高发地");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("违章高发地");
        relTopRight.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.mipmap.illegal_commit_icon).into(ivtopRight);
    }

    @OnClick(R.id.common_tab_back)
    void clickback() {
        onBackPressed();
    }

    @OnClick(R.id.common_tab_top_right)
    void clickEditAndCommit() {
        // A new dialog is built each time and filled from the current reportBean, so it shows the
        // last geocoded address and chosen type. loadReportRecords later reports a count back
        // through showTotal.
        commitDialog = new IllegalCommitDialog(this);
        commitDialog.updateUiByTypeDetail(reportBean);
        commitDialog.show();
        commitDialog.setIllegalCommitListener(this);
        ((IllegalPresenter) mvpPresenter).loadReportRecords();

    }

    @OnClick(R.id.select_location_comfirm)
    void clickConfirmBtn() {
        // Hides the address panel and returns to browsing, then reopens the dialog with the
        // address geocoded while picking.
        linLocationInfo.setVisibility(View.GONE);
        browsingMode = true;
        clickEditAndCommit();
    }

    @OnClick(R.id.auto_loc)
    void autoLoc() {
        // Without a first fix the map does not move and selectedLocation becomes null. In browsing
        // mode nearby spots reload only when the fix is over 1000 m from the last query point; in
        // picking mode the fix is geocoded to refill the address panel.
        moveToLastLocation();
        selectedLocation = lastLocation;
        if (browsingMode) {
            if (isFarFromLastGeo(selectedLocation)) {
                ((IllegalPresenter) mvpPresenter).loadNearby(selectedLocation);
            }
        } else {
            mapUtils.reverseGeo(selectedLocation);
        }
    }

    private void moveToLastLocation() {
        if (lastLocation != null) {
            mapUtils.setToPos(mMapView.getMap(), lastLocation);
        }
    }


    @Override
    protected void onDestroy() {
        // The map view is destroyed before the helper is released and cleared, and super runs
        // last.
        mMapView.onDestroy();
        if (mapUtils != null) {
            mapUtils.destory();
        }
        mapUtils = null;
        super.onDestroy();
    }

    private void initMap() {
        mapUtils = new MapUtils();
        mapUtils.defaultMapStyle(mMapView);
        mapUtils.initLocation(this);
        mapUtils.setOnLocListener(locationListener);

        // showCommonLoadingDialog is passed 2500L; the first usable fix also hides the dialog
        // explicitly.
        showCommonLoadingDialog(2500L);

        // Location updates and the geocoder start only after the map reports it has loaded, so
        // neither callback fires against an unloaded map.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapUtils.resumeLocation();
                mMapView.setHovered(false);
                mapUtils.initGeo();
                mapUtils.addGeoListener(geoCoderListener);
            }
        });

        mMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Every finished pan records the new centre; the branch on browsingMode matches the
            // one in autoLoc.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                selectedLocation = mapStatus.target;
                if (browsingMode) {
                    if (isFarFromLastGeo(mapStatus.target)) {
                        ((IllegalPresenter) mvpPresenter).loadNearby(mapStatus.target);
                    }
                } else {
                    mapUtils.reverseGeo(mapStatus.target);
                }
            }
        });


    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            int locType = bdLocation.getLocType();
            // Only GPS, network and offline fixes are accepted. Any other type is ignored, and
            // location keeps running until an accepted one arrives.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                return;
            }
            // On the first fix the map centres at zoom 17 and draws the own-position marker. The
            // fix is also queried for nearby spots and geocoded, so reportBean has an address
            // before the user picks one.
            if (!locatedOnce) {
                currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                lastLocation = currentLocation;
                mapUtils.setToPos(mMapView.getMap(), currentLocation, 17);
                mapUtils.drawLocCenter(IllegalOftenMainActivity.this, mMapView.getMap(), lastLocation);
                ((IllegalPresenter) mvpPresenter).loadNearby(currentLocation);
                mapUtils.reverseGeo(currentLocation);
                mapUtils.stopLocation();
                locatedOnce = true;
                hideCommonLoadingDialog();
            }
        }
    };

    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Failed or incomplete results are dropped, leaving reportBean with its previous
            // address.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                    || reverseGeoCodeResult.getAddressDetail() == null || reverseGeoCodeResult.getLocation() == null) {
                return;
            }
            // The address panel appears only in picking mode. reportBean is updated in both modes,
            // which is how the first fix's address reaches it while browsing.
            if (!browsingMode) {
                linLocationInfo.setVisibility(View.VISIBLE);
                linButtomInfo.setVisibility(View.GONE);
                addressName.setText(reverseGeoCodeResult.getAddress());
                addressInfo.setText("");
            }
            // Street and street number are joined without a separator, so street "X Road" with
            // number "12" becomes "X Road12"; coordinates are stored as decimal strings.
            reportBean.setWurTitle(reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber);
            reportBean.setWurAddress(reverseGeoCodeResult.getAddress());
            reportBean.setWurCity(reverseGeoCodeResult.getAddressDetail().city);
            reportBean.setWurDistrict(reverseGeoCodeResult.getAddressDetail().district);
            reportBean.setWurProvince(reverseGeoCodeResult.getAddressDetail().province);
            reportBean.setWurGpsLat(String.valueOf(reverseGeoCodeResult.getLocation().latitude));
            reportBean.setWurGpsLon(String.valueOf(reverseGeoCodeResult.getLocation().longitude));

        }
    };

    /**
     * Tapping a marker returns to browsing mode. The index is used directly in nearByList, the
     * list drawn by the latest showNearby or showError.
     */
    private void showNearByDetail(int index) {
        browsingMode = true;
        linButtomInfo.setVisibility(View.VISIBLE);
        linLocationInfo.setVisibility(View.GONE);
        IllegalNearBy nearBy = this.nearByList.get(index);
        tvLevel.setText(nearBy.getLevel());
        tvDetail.setText(nearBy.getDetail());
        tvLocation.setText(nearBy.getDistrict() + " " + nearBy.getAddress());
    }

    private void hideBottomInfo() {
        linButtomInfo.setVisibility(View.GONE);
    }

    /**
     * Tapping a marker shows that spot's details; tapping empty map hides the detail panel.
     */
    private MapUtils.IllegalClickListener illegalClickListener = new MapUtils.IllegalClickListener() {
        @Override
        public void click(int index) {
            showNearByDetail(index);
        }

        @Override
        public void mapClick() {
            hideBottomInfo();
        }
    };

    @Override
    public void showNearby(List<IllegalNearBy> list) {
        nearByList = list;
        mapUtils.drawNearByIllegal(this, mMapView.getMap(), list, illegalClickListener);
    }

    @Override
    public void showError(int code, String msg) {
        // Replaces the list with an empty one and redraws, so old markers and their indexes no
        // longer apply.
        nearByList = new ArrayList<>();
        toastShow(msg);
        mapUtils.drawNearByIllegal(this, mMapView.getMap(), nearByList, illegalClickListener);
    }

    @Override
    public void onReportSuccess() {
        // The stored user is refreshed only when a local user with a non-empty uid exists;
        // showUser then saves what the presenter returns.
        User user = UserHelper.getLocalUserInfo(this);
        if (user != null && !TextUtils.isEmpty(user.getUsrUid())) {
            ((IllegalPresenter) mvpPresenter).loadUser(user.getUsrUid());
        }
    }

    @Override
    public void showReportError(int code, String msg) {
        toastShow(msg);
    }

    @Override
    public void showLoading() {
        showCommonLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideCommonLoadingDialog();
    }

    @Override
    public void showTotal(int total) {
        // The count from loadReportRecords is applied only while the dialog is still open.
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.setTotalReportTimes(total);
        }
    }

    @Override
    public void dismissUserLoading() {
        toastShow("上报成功，积分+10");
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
    }

    @Override
    public void showUser(User user) {
        UserHelper.updateUser(this, user);
    }

    // Only reload nearby data once the map moved more than 1000 m from the last queried point.
    private boolean isFarFromLastGeo(LatLng latLng) {
        // The first call sets the anchor and returns true. Later, with anchor A, a point 1500 m
        // away moves the anchor there and returns true, while a point 800 m away keeps A and
        // returns false. Several short pans therefore reload nothing until the map is over 1000 m
        // from A.
        if (geoAnchorLocation == null) {
            geoAnchorLocation = latLng;
        } else {
            if (DistanceUtil.getDistance(geoAnchorLocation, latLng) > 1000) {
                geoAnchorLocation = latLng;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void selectLocation(IllegalReportBean reportBean) {
        // The dialog asks for a location: switch to picking mode and geocode the current centre,
        // or the first fix when no pan has set one. Each later pan re-geocodes until confirm is
        // tapped.
        browsingMode = false;
        if (selectedLocation != null) {
            mapUtils.reverseGeo(selectedLocation);
        } else {
            mapUtils.reverseGeo(lastLocation);
        }
    }

    @Override
    public void commitReport(IllegalReportBean reportBean) {
        ((IllegalPresenter) mvpPresenter).submitReport(reportBean);
    }

    @Override
    public void reportTypeChange(IllegalReportBean reportBean) {
        // Adopts the dialog's bean, so later geocode results and the next dialog build on the
        // chosen type.
        this.reportBean = reportBean;
    }

    @Override
    public void openReportRecord() {
        startActivity(new Intent(mActivity, IllegalReportRecordActivity.class));
    }
}
