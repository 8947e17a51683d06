/*
 * Shows a recharge page in a WebView. onCreate sets up the view and asks RechargeQRPresenter for a
 * URL, which comes back through showQRCode and is loaded. A failure comes back through showError,
 * which shows the message and closes the screen. While a page loads, the chrome client passes
 * progress to showProgress or hideLoading, which show or hide the progress bar and a percentage
 * label. onDestroy tears the WebView down.
 */
package com.peltadex.cxbt.ui.activity.user.mywallet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.smcard.recharge.RechargeQRPresenter;
import com.peltadex.cxbt.mvp.smcard.recharge.RechargeQRView;
import com.umeng.analytics.MobclickAgent;

/**
 * 加载N卡充值网页的界面
 */
public class NCardRechargeActivity extends MvpActivity implements RechargeQRView {

    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.progress_bar_loading)
    ProgressBar loadingBar;
    @Bind(R.id.tv_loading)
    TextView tvLoading;

    protected RechargeQRPresenter newPresenter() {
        return new RechargeQRPresenter(this);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncard_recharge);
        defaultToolbar("N.支付充值");
        // initWebView must run before the request so the clients and settings are in place when
        // showQRCode loads the returned URL.
        initWebView();
        ((RechargeQRPresenter) mvpPresenter).requestRechargeQR();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("N.支付充值");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("N.支付充值");
    }

    /** 初始化WebView的参数 */
    private void initWebView() {
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView rather than in another app; returning true
                // tells the WebView that this code handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. Any value below 100 updates the label, so 42 shows
                // 加载中42%, and 100 hides both the bar and the label.
                if (progress == 100) {
                    hideLoading();
                } else {
                    showProgress(String.valueOf(progress));
                }

            }
        });

        wv.setNetworkAvailable(true);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 设置使用够执行JS脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许写JS自动打开窗口
        webSettings.setAllowFileAccess(true);    // 允许访问文件

        webSettings.setSupportZoom(false);                //不支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it is stale and goes to the network
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    public void showProgress(String percent) {
        // Visibility changes only when it differs from the current state, so repeated progress
        // callbacks just refresh the text.
        if (loadingBar.getVisibility() == View.GONE) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (tvLoading.getVisibility() == View.GONE) {
            tvLoading.setVisibility(View.VISIBLE);
        }
        tvLoading.setText("加载中" + percent + "%");
    }

    public void hideLoading() {
        if (loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
        }

        if (tvLoading.getVisibility() == View.VISIBLE) {
            tvLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        toastShow(message);
        finish();
    }

    @Override
    public void showQRCode(String url) {
        wv.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy runs; the null check covers a
        // field that was never set.
        if (wv != null) {
            wv.setVisibility(View.GONE);
            wv.destroy();
        }
        super.onDestroy();
    }
}
