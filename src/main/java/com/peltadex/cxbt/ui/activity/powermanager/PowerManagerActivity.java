/*
 * Shows a four-tab energy screen: three tabs show web pages in a WebView, and the live tab shows
 * monitor markers on a Baidu map. Tab clicks reset the map selection and ask PowerManagerPresenter
 * for a page or for monitor data; the PowerManagerView callbacks take the results, with showError
 * loading an address into the WebView and showPowerMonitor placing markers. markers,
 * selectedMarkerId and the two icons hold the shared marker state: each marker's extra info
 * carries its list index, which the click listeners use to restore the previously chosen marker's
 * icon. WebView progress drives the loading bar and its percentage text.
 */
package com.peltadex.cxbt.ui.activity.powermanager;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanPowerMonitor;
import com.peltadex.cxbt.bean.ApiBeanPowerMonitorList;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.power.PowerManagerPresenter;
import com.peltadex.cxbt.mvp.power.PowerManagerView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PowerManagerActivity extends MvpActivity<PowerManagerPresenter> implements PowerManagerView {

    /**
     * Tab index 0 to 3, in the same order as the cases of showPage.
     */
    private int currentTab = 0;
    @Bind(R.id.bMapView)
    MapView mMapView;
    private BaiduMap baiduMap;
    MapUtils mapUtils = new MapUtils();
    /**
     * Filled on the UI thread in the order monitors arrive, so a marker whose "id" is n is found
     * at position n here.
     */
    List<Marker> markers = new ArrayList<Marker>();

    /**
     * normalIcon marks an unselected monitor and selectedIcon the tapped one; the listeners switch
     * between the two.
     */
    BitmapDescriptor normalIcon = BitmapDescriptorFactory.fromResource(R.mipmap.power_icon_nor);
    BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromResource(R.mipmap.power_icon_pre);

    private LoadingDialog loadingDialog;
    @Bind(R.id.bottom) LinearLayout bottom;
    /**
     * Every tab that shows the WebView first restores the chosen marker's icon while markers still
     * holds it, then empties the list, so nothing refers to the old markers afterwards.
     */
    @OnClick(R.id.ct_intro) void intro() {
        wv.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.GONE);
        markInfoLayout.setVisibility(View.GONE);
        if (selectedMarkerId!=null && selectedMarkerId!="") {
            markers.get(Integer.parseInt(selectedMarkerId)).setIcon(normalIcon);
            selectedMarkerId = "";
        }
        markers.clear();
        selectedMarkerId = "";
        mvpPresenter.showTotalUrl();
        currentTab = 0;
        // Shows 0% at once; onProgressChanged then updates the text until the page reaches 100.
        showLoading("0");
    }

    @OnClick(R.id.ct_analy) void analy() {
        wv.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.GONE);
        markInfoLayout.setVisibility(View.GONE);
        if (selectedMarkerId!=null && selectedMarkerId!="") {
            markers.get(Integer.parseInt(selectedMarkerId)).setIcon(normalIcon);
            selectedMarkerId = "";
        }
        markers.clear();
        selectedMarkerId = "";
        mvpPresenter.showAnalysisUrl();
        currentTab = 1;
        showLoading("0");
    }

    @OnClick(R.id.ct_present) void present() {
        hideLoading();
        wv.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        // The monitors are loaded afresh, so the markers of an earlier visit go, with their
        // selection, before the new ones are added.
        markInfoLayout.setVisibility(View.GONE);
        // baiduMap.clear removes the old overlays from the map, and markers.clear drops their
        // references, so showPowerMonitor starts again at index 0.
        baiduMap.clear();
        markers.clear();
        selectedMarkerId = "";
        currentTab = 2;
        // showProgress greys all four tabs and showPage then highlights tab 2, so only one tab
        // looks active.
        showProgress();
        showPage(currentTab);
        // The dialog stays open until hideProgress dismisses it.
        showLoadingDialog();
        mvpPresenter.loadPowerMonitor();
    }

    /**
     * Unlike the first two tabs, this one sets no loading text before asking for the page; the
     * WebView progress callback shows it once loading starts.
     */
    @OnClick(R.id.ct_his) void his() {
        wv.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.GONE);
        markInfoLayout.setVisibility(View.GONE);
        if (selectedMarkerId!=null && selectedMarkerId!="") {
            markers.get(Integer.parseInt(selectedMarkerId)).setIcon(normalIcon);
            selectedMarkerId = "";
        }
        markers.clear();
        selectedMarkerId = "";
        mvpPresenter.showCheckUrl();
        currentTab = 3;
    }
    @Bind(R.id.progress_bar_loading) ProgressBar loadingBar;
    @Bind(R.id.tv_loading) TextView tvLoading;

    // 选项
    @Bind(R.id.iv_intro) ImageView iv_intro;
    @Bind(R.id.tv_intro) TextView  tv_intro;
    @Bind(R.id.iv_analy) ImageView iv_analy;
    @Bind(R.id.tv_analy) TextView  tv_analy;
    @Bind(R.id.iv_present) ImageView iv_present;
    @Bind(R.id.tv_present) TextView  tv_present;
    @Bind(R.id.iv_his) ImageView iv_his;
    @Bind(R.id.tv_his)  TextView  tv_his;
    @Bind(R.id.wv_power_manager)
    android.webkit.WebView wv;

    /**
     * Holds the chosen marker's index as text, or null or "" when no marker is chosen;
     * Integer.parseInt turns it back into a position in markers.
     */
    private String selectedMarkerId;
    @Bind(R.id.power_marker_info) LinearLayout markInfoLayout;
    @Bind(R.id.power_tpk) TextView powerTpk;
    @Bind(R.id.power_lpk) TextView powerLpk;
    @Bind(R.id.power_plate) TextView powerPlate;
    @Bind(R.id.power_speed) TextView powerSpeed;
    @Bind(R.id.power_time) TextView powerTime;

    @Override
    protected PowerManagerPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so that a subclass can override it and return another
     * PowerManagerPresenter.
     */
    protected PowerManagerPresenter newPresenter() {
        return new PowerManagerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_manager);
        initViews();
        showLoading("0");
        // The URLs are requested before the map is set up; the answer comes later through the view
        // callbacks.
        mvpPresenter.loadPowerManagerUrls();

        // baiduMap has to be set here, before any tab click, because present() calls
        // baiduMap.clear.
        baiduMap = mMapView.getMap();
        mapUtils.defaultMapStyle(mMapView);
        mapUtils.setToPos(mMapView.getMap(),new LatLng(31.980825, 120.919757), 15);
        loadingDialog = new LoadingDialog(this);

        // Markers with no extra info are ignored. For the others, the earlier marker goes back to
        // normalIcon, this one gets selectedIcon, and its bundle fills the info panel.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (marker.getExtraInfo() != null) {
                    if (selectedMarkerId!=null && selectedMarkerId!="") {
                        markers.get(Integer.parseInt(selectedMarkerId)).setIcon(normalIcon);
                    }
                    marker.setIcon(selectedIcon);

                    markInfoLayout.setVisibility(View.VISIBLE);
                    // The "id" written by showPowerMonitor, for example "2" for the third monitor,
                    // which the next tap or map click parses to reach markers.get(2).
                    selectedMarkerId = marker.getExtraInfo().getString("id");
                    powerPlate.setText(marker.getExtraInfo().getString("plate"));
                    powerTpk.setText(marker.getExtraInfo().getString("tpk"));
                    powerLpk.setText(marker.getExtraInfo().getString("lpk"));
                    powerSpeed.setText(marker.getExtraInfo().getString("speed"));
                    powerTime.setText(marker.getExtraInfo().getString("time"));
                }

                return false;
            }
        });

        // Tapping empty map closes the info panel and restores the chosen marker's icon, so at
        // most one marker looks selected.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng position) {
                markInfoLayout.setVisibility(View.GONE);
                if (selectedMarkerId!=null && selectedMarkerId!="") {
                    markers.get(Integer.parseInt(selectedMarkerId)).setIcon(normalIcon);
                    selectedMarkerId = "";
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
    }

    /**
     * The MapView receives the same resume, pause and destroy calls as the activity, and
     * MobclickAgent records the start and end of the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("能耗管理");
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("能耗管理");
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void initViews() {
        defaultToolbar("概况");
        initWebView();
    }

    private void initWebView() {
        wv = (WebView) findViewById(R.id.wv_power_manager);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//true表示此事件在此处被处理，不需要再广播
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 拒绝无效证书
                handler.cancel();
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress goes from 0 to 100; at 45 the text reads the loading label with
                // "45%", and at 100 the bar and text are hidden.
                if (newProgress == 100) {
                    hideLoading();
                } else {
                    showLoading(String.valueOf(newProgress));
                }
            }
        });

        wv.setNetworkAvailable(true);

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);//启用js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置dom缓存
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);
    }

    /**
     * Back closes the activity at once instead of going back in the WebView history.
     */
    @Override
    public void onBackPressed() {
        arrowBack();
    }

    @Override
    public void arrowBack() {
        finish();
    }

    /**
     * Loads the given address into the WebView.
     */
    @Override
    public void showError(String url) {
        wv.loadUrl(url);
    }

    /**
     * Resets all four tabs to the normal icon and hint colour; showPage is called afterwards to
     * highlight one tab.
     */
    @Override
    public void showProgress() {
        iv_intro.setImageDrawable(getResources().getDrawable(R.drawable.rb_intro_n));
        iv_analy.setImageDrawable(getResources().getDrawable(R.drawable.rb_analysis_n));
        iv_present.setImageDrawable(getResources().getDrawable(R.drawable.rb_present_n));
        iv_his.setImageDrawable(getResources().getDrawable(R.drawable.rb_his_n));

        tv_intro.setTextColor(getResources().getColor(R.color.font_hint));
        tv_analy.setTextColor(getResources().getColor(R.color.font_hint));
        tv_present.setTextColor(getResources().getColor(R.color.font_hint));
        tv_his.setTextColor(getResources().getColor(R.color.font_hint));

    }

    /**
     * A page value outside 0 to 3 leaves every tab unhighlighted and the toolbar title unchanged.
     */
    @Override
    public void showPage(final int page) {
        switch (page) {
            case 0:
                iv_intro.setImageDrawable(getResources().getDrawable(R.drawable.rb_intro_c));
                tv_intro.setTextColor(getResources().getColor(R.color.bg_btn_blue_nomal));
                defaultToolbar("概况");
                break;
            case 1:
                iv_analy.setImageDrawable(getResources().getDrawable(R.drawable.rb_analysis_c));
                tv_analy.setTextColor(getResources().getColor(R.color.bg_btn_blue_nomal));
                defaultToolbar("分析");
                break;
            case 2:
                iv_present.setImageDrawable(getResources().getDrawable(R.drawable.rb_present_c));
                tv_present.setTextColor(getResources().getColor(R.color.bg_btn_blue_nomal));
                defaultToolbar("实时");
                break;
            case 3:
                iv_his.setImageDrawable(getResources().getDrawable(R.drawable.rb_his_c));
                tv_his.setTextColor(getResources().getColor(R.color.bg_btn_blue_nomal));
                defaultToolbar("历史");
                break;
        }
    }

    public void showLoading(String progress) {
        // Views are made visible only when they are GONE, so a view set to INVISIBLE stays hidden;
        // the text is updated in every case.
        if (loadingBar.getVisibility() == View.GONE) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (tvLoading.getVisibility() == View.GONE) {
            tvLoading.setVisibility(View.VISIBLE);
        }
        tvLoading.setText("加载中" + progress + "%");
    }

    public void hideLoading() {
        // Only VISIBLE views are changed to GONE, so an INVISIBLE view keeps that state.
        if (loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
        }
        if (tvLoading.getVisibility() == View.VISIBLE) {
            tvLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showManagerError(String msg) {
        toastShow(msg);
    }

    @Override
    public void onManagerLoaded() {
        // The tab bar is shown only after the page addresses have loaded.
        bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMonitorError(String msg) {
        toastShow(msg);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Marker options are built on a new thread; the markers are added to the map and to markers on
     * the UI thread, in order. The WeakReference is checked on every pass so the loop stops if the
     * map is gone. A lat or lon that Double.parseDouble cannot read (or a missing one) ends the
     * loop, so the markers after it are never added.
     */
    @Override
    public void showPowerMonitor(ApiResponseResult result) {
        // data is cast to ApiBeanPowerMonitorList, so any other data type throws
        // ClassCastException before the thread starts.
        final List<ApiBeanPowerMonitor> monitors =((ApiBeanPowerMonitorList)result.getData()).getResult();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Made on the worker thread and checked before each marker is built.
                final WeakReference<BaiduMap> baiduMapRef = new WeakReference<>(baiduMap);

                for (int i=0; i < monitors.size(); i++) {
                    LatLng point;
                    try {
                        // Example: with three monitors where the second has lat "abc", parseDouble
                        // throws, the loop breaks, and only the first marker is added.
                        point = new LatLng(Double.parseDouble(monitors.get(i).getLat()),
                                Double.parseDouble(monitors.get(i).getLon()));
                    } catch (NumberFormatException | NullPointerException e) {
                        break;
                    }
                    BitmapDescriptor bitmap = normalIcon;
                    if (baiduMapRef.get() == null) break;
                    if (bitmap != null) {
                        final OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmap);
                        final Bundle bundle = new Bundle();
                        // The loop index is stored as the "id", which matches this marker's
                        // position in markers after the UI thread adds it.
                        bundle.putString("id",String.valueOf(i));
                        bundle.putString("plate",monitors.get(i).getPlate());
                        bundle.putString("tpk",monitors.get(i).getTpk());
                        bundle.putString("lpk",monitors.get(i).getLpk());
                        bundle.putString("speed",monitors.get(i).getSpeed());
                        bundle.putString("time",monitors.get(i).getTime());
                        // Map overlays and the markers list change only on the UI thread; the
                        // posted tasks run in the order they were posted, which keeps list
                        // positions equal to the ids.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Marker marker = (Marker)baiduMapRef.get().addOverlay(option);
                                marker.setExtraInfo(bundle);
                                markers.add(marker);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the dialog only when it exists and is not already showing, so repeated calls open it
     * once.
     */
    private void showLoadingDialog() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Relies on loadingDialog having been created in onCreate.
     */
    private void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

}
