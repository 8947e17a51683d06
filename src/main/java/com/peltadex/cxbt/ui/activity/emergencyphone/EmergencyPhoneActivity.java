/*
 * Shows a web page in a WebView with a percent loading indicator, taking the address and toolbar
 * title from intent extras. onCreate builds a cache-busting URL, sets up the WebView clients and
 * settings, then starts the load; the chrome client drives showLoading and hideLoading, and the
 * view client sends tel: links out of the app. Back steps through page history while online,
 * onResume and onPause report page timing under the title, and onDestroy detaches and destroys the
 * WebView.
 */
package com.peltadex.cxbt.ui.activity.emergencyphone;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class EmergencyPhoneActivity extends BaseActivity {

    @Bind(R.id.wv_emergency_phone)

    WebView wv;

    @Bind(R.id.progress_bar_loading)

    ProgressBar loadingBar;

    @Bind(R.id.tv_loading)

    TextView tvLoading;

    /**
     * Title from the link_title extra and the analytics page name; onReceivedTitle calls length on
     * it, so it must be non-null, and an empty title lets the page's own title fill the toolbar.
     */
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emergency_phone);
        pageTitle = getIntent().getStringExtra("link_title");

        String pageUrl;
        // link_value must be present, since contains is called on it. A random v parameter makes
        // each load a distinct URL: a value without a query gets "?v=" plus the number, one
        // already holding "?" gets "&v="; nextInt may be negative, giving e.g. "?v=-42".
        if (getIntent().getStringExtra("link_value").contains("?")) {
            pageUrl = getIntent().getStringExtra("link_value") + "&v=" + new Random().nextInt();
        } else {
            pageUrl = getIntent().getStringExtra("link_value") + "?v=" + new Random().nextInt();
        }

        defaultToolbar(pageTitle);
        initWebView();
        showLoading("0");
        wv.loadUrl(pageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause stay paired under the same pageTitle.
        MobclickAgent.onPageStart(pageTitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
    }

    private void initWebView() {

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means the app decides every navigation: tel:
                // links go to an external ACTION_VIEW handler, everything else reloads in this
                // WebView.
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
                // Cancelling stops loading any page whose certificate check fails.
                handler.cancel();
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar and label; any other value, e.g. 45, shows "加载中45%".
                if (newProgress == 100) {
                    hideLoading();
                } else {
                    showLoading(String.valueOf(newProgress));
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageTitle.length() <= 0) {
                    defaultToolbar(title);
                }
            }

        });

        wv.setNetworkAvailable(true);

        // Scripts, DOM storage, databases and geolocation are enabled, file and content access are
        // off, and pinch zoom works without on-screen zoom buttons.
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 隐藏缩放按钮
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 可以打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
    }

    private void showLoading(String progress) {
        // Visibility changes only when needed, so repeated progress ticks just update the label
        // text.
        if (loadingBar.getVisibility() == View.GONE) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (tvLoading.getVisibility() == View.GONE) {
            tvLoading.setVisibility(View.VISIBLE);
        }
        tvLoading.setText("加载中" + progress + "%");
    }

    private void hideLoading() {
        if (loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
        }
        if (tvLoading.getVisibility() == View.VISIBLE) {
            tvLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no network, Back closes the screen. With a network, Back first steps through
        // WebView history and falls back to default handling once that history is empty.
        if (SystemTool.checkNet(this)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (wv.canGoBack()) {
                    wv.goBack();// 返回前一个页面
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finish the event still falls through to super.onKeyDown.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView leaves its parent before destroy, since WebView.destroy expects a detached
        // view; nulling the field stops later use of a destroyed view.
        if (wv != null && wv.getParent() != null) {
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

}
