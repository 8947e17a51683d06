/*
 * Shows a web page whose address comes from the server, with the payment code as the only type
 * that sets up a request. onCreate reads the type extra and calls getTitle, which returns the
 * toolbar title and also assigns payCodeObservable. loadPageData then subscribes to that
 * observable and either loads the returned URL into the WebView or shows a toast and closes.
 * WebView progress drives the percent text until it reaches 100. Back steps through WebView
 * history while online, and onDestroy tears down the WebView and the pending request.
 */
package com.peltadex.cxbt.ui.activity.user.cardtticket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.bean.apibean.ApiBeanWeb;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoadWebActivity extends BaseActivity {

    @Bind(R.id.wv_activity_load_web)
    WebView wv;

    @Bind(R.id.progress_bar_loading)
    ProgressBar loadingBar;

    @Bind(R.id.tv_loading)
    TextView tvLoading;

    private ApiStores apiStores;
    private CompositeSubscription subscriptions;
    /**
     * Raw Observable for the payment-code request. Only getTitle assigns it, so getTitle must run
     * before loadPageData subscribes.
     */
    private Observable payCodeObservable;

    /**
     * Page type taken from the intent in onCreate. It is reused for the title and for the
     * analytics page name.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_web);
        apiStores = AppClient.retrofit().create(ApiStores.class);
        subscriptions = new CompositeSubscription();
        String typeData = getIntent().getStringExtra("intent_data");
        // An absent or empty extra falls back to the payment-code type, so a launch with no extras
        // still opens the payment code page.
        type = TextUtils.isEmpty(typeData) ? "type_pay_code" : typeData;
        // getTitle must be called before loadPageData, because it is also what creates
        // payCodeObservable.
        defaultToolbar(getTitle(type));
        initWebView();
        // Shows the loader at 0% at once, before the request returns and before the WebView
        // reports any progress.
        showLoading("0");
        loadPageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getTitle runs again here, so each resume and each pause builds a new, unsubscribed
        // request. The page name matches the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart(getTitle(type));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle(type));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and any pending request is unsubscribed before super.onDestroy,
        // so the request's callbacks stop reaching this activity.
        if (wv != null) {
            wv.destroy();
            wv.setVisibility(View.GONE);
        }
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    private void initWebView() {
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are handed to the system with ACTION_VIEW; every other URL loads in
                // this same WebView. Returning true tells the WebView the navigation was handled
                // here.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the loading overlay is hidden; any other value is shown as text, e.g. 45
                // displays 加载中45%.
                if (newProgress == 100) {
                    hideLoading();
                } else {
                    showLoading(String.valueOf(newProgress));
                }
            }
        });
        wv.setNetworkAvailable(true);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启缓存机制
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
    }

    /**
     * Returns 付款码 for the payment-code type and an empty string for any other type. For the
     * payment-code type it also replaces payCodeObservable with a fresh request from apiStores.
     */
    private String getTitle(String type) {
        String title = "";
        if ("type_pay_code".equals(type)) {
            payCodeObservable = apiStores.smCardQrCode();
            title = "付款码";
        }
        return title;
    }

    /**
     * Only switches views that are GONE to VISIBLE, so a view set to INVISIBLE stays hidden. The
     * text itself is updated on every call.
     */
    private void showLoading(String percent) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While offline, Back closes the activity. While online, Back walks back through the
        // WebView history before leaving.
        if (SystemTool.checkNet(this)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                wv.goBack();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run after getTitle has set payCodeObservable. The request runs on the io scheduler and
     * results arrive on the main thread, where the WebView and toasts are touched. The
     * subscription is kept in subscriptions so that onDestroy can cancel it.
     */
    public void loadPageData() {
        subscriptions.add(payCodeObservable.subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new SubscriberCallBack(new ApiCallback<ApiResponseResult<ApiBeanWeb>>() {
                    @Override
                    public void onSuccess(ApiResponseResult<ApiBeanWeb> model) {
                        handleResult(model);
                    }

                    public void handleResult(ApiResponseResult<ApiBeanWeb> model) {
                        // There are three outcomes. A successful response with a non-empty URL
                        // loads that URL. A successful response with an empty URL shows 接口数据为空 and
                        // closes. An unsuccessful response shows the server's message and closes.
                        if (model.isSuccess()){
                            if (!TextUtils.isEmpty(model.getData().getUrl())) {
                                wv.loadUrl(model.getData().getUrl());
                            } else {
                                toastShow("接口数据为空");
                                finish();
                            }
                        }else {
                            toastShow(model.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Any failure, whatever its code, is logged, shown to the user as 连接超时,
                        // and ends the activity.
                        CXNTLoger.log("default_passenger",msg);
                        toastShow("连接超时");
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger","complete");
                    }
                })));

    }


}
