/*
 * Shows a local service web page chosen by the device's location. onCreate configures the WebView
 * and starts locating. The first location callback stops locating and asks LocalServicePresenter
 * for the service. The presenter answers through showResult, which extracts a URL and loads it. A
 * chrome client drives an inline percentage overlay, and page titles replace the toolbar text.
 * Analytics page timing runs from onResume to onPause under a fixed title.
 */
package com.peltadex.cxbt.ui.activity.localservice;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.localservice.LocalServicePresenter;
import com.peltadex.cxbt.mvp.localservice.LocalServiceView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.umeng.analytics.MobclickAgent;

public class LocalServiceActivity extends MvpActivity implements LocalServiceView {

    @Bind(R.id.wv_emergency_phone)
    WebView wv;
    @Bind(R.id.mid_area_progress)
    RelativeLayout areaProgress;
    @Bind(R.id.tv_loading)
    TextView tvLoading;

    private String title;
    private String serviceUrl;
    private MapUtils mapUtils;

    /**
     * Delegates to newPresenter so a subclass can swap in its own presenter; the casts to
     * LocalServicePresenter below hold only while it returns that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localservice);

        title = "本地服务";

        defaultToolbar(title);
        // The WebView is configured before locating starts, since the location callback can lead
        // to showResult loading a URL into it.
        initWebView();

        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
    }

    protected LocalServicePresenter newPresenter() {
        return new LocalServicePresenter(this);
    }

    private void initLocation() {
        mapUtils = new MapUtils();
        mapUtils.initLocation(this).setOnLocListener(locationListener);
        mapUtils.resumeLocation();
    }

    /**
     * Created as a field initializer, so it exists before initLocation hands it to MapUtils in
     * onCreate.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String s;
            // Location types 167, 63 and 62 count as failure and any other type as success; only
            // that split matters below, where s is compared with "success".
            if (location.getLocType() == 167) {
                s = "网络定位失败,请检查您的网络设置";
            } else if (location.getLocType() == 63) {
                s = "网络定位失败,请检查您的网络设置";
            } else if (location.getLocType() == 62) {
                s = "网络定位失败,请检查您的网络设置";

            } else {
                s = "success";
            }

            // Locating is stopped on the first callback whatever its outcome.
            mapUtils.stopLocation();

            // Without a usable location the service list is requested with -1 coordinates
            if (s != null && s.equals("success")) {
                ((LocalServicePresenter) mvpPresenter).loadLocalService(
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
            else {
                ((LocalServicePresenter) mvpPresenter).loadLocalService(
                        String.valueOf(-1), String.valueOf(-1));
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down locating even if no location ever arrived, then releases MapUtils.
        mapUtils.stopLocation();
        mapUtils.destory();
        wv.setVisibility(View.GONE);
    }

    private void initWebView() {
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system as an ACTION_VIEW intent, and any other URL is
                // reloaded in this same WebView; returning true tells the WebView the navigation
                // was handled here.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

        });
        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the overlay is hidden; any other value updates it. For example, 40 shows
                // the loading prefix followed by 40%.
                if (newProgress == 100) {
                    hideLoadingProgress();
                } else {
                    showProgress(String.valueOf(newProgress));
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title.length() > 0) {
                    defaultToolbar(title);
                }
            }
        });
        wv.setNetworkAvailable(true);
        WebSettings ws = wv.getSettings();
        // JavaScript, DOM storage and database storage are enabled for the page; zoom is turned
        // off and the on-screen zoom buttons are hidden.
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setAllowContentAccess(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load go to the network rather than the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
    }

    private void showProgress(String progress) {
        if (areaProgress.getVisibility() == View.GONE) {
            areaProgress.setVisibility(View.VISIBLE);
        }
        tvLoading.setText("加载中" + progress + "%");
    }

    public void hideLoadingProgress() {
        if (areaProgress.getVisibility() == View.VISIBLE) {
            areaProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When online, back walks the WebView's history before leaving; offline, back goes
        // straight to onBackPressed without consulting the history.
        if (SystemTool.checkNet(this)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                wv.goBack();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgress() {
        showCommonLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideCommonLoadingDialog();
    }

    @Override
    public void showResult(ApiResponseResult result) {
        // Serialises the response data into a Gson tree and reads its "service" member as a
        // string, so the data must be an object carrying that member, e.g. a map whose service key
        // holds the page URL.
        Gson gson = new Gson();
        String url = gson.toJsonTree(result.getData()).getAsJsonObject().get("service").getAsString();
        // An empty URL leaves the page unloaded; otherwise the overlay is shown at 0% before the
        // first progress callback arrives.
        if (!StringUtils.isEmpty(url)) {
            serviceUrl = url;
            showProgress("0");
            wv.loadUrl(serviceUrl);
        }
    }

    @Override
    public void showError(int code, String message) {
        toastShow(message);
    }
}
