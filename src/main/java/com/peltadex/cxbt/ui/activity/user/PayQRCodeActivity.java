/*
 * QR scan screen that turns a scanned code into a page shown in an embedded WebView. scanResult
 * shows a loading dialog and hands the raw text to ScanPresenter, which answers through
 * showQRCodeInfo with a URL or through showMessage, which toasts and closes the screen. URLs
 * containing weixin.qq.com are refused with a message, and other URLs load into the WebView, whose
 * progress callback keeps the loading dialog up until the page reaches 100. onCreate must set up
 * the WebView before any result can load, and hideLoading lets the presenter drop the dialog.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseQRCodeActivity;
import com.peltadex.cxbt.bean.apibean.ApiBeanQRCode;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.smcard.scan.ScanPresenter;
import com.peltadex.cxbt.mvp.smcard.scan.ScanView;
import com.umeng.analytics.MobclickAgent;

public class PayQRCodeActivity extends BaseQRCodeActivity implements ScanView{
    private WebView webView;

    @Override
    protected MvpPresenter createPresenter() {
        return createScanPresenter();
    }

    @Override
    protected void scanResult(String result) {
        showCommonLoadingDialog();
        ((ScanPresenter) mvpPresenter).scanQRCode(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qr_code);
        transToolbar("扫一扫");
        webView=(WebView)findViewById(R.id.wv);

        // 0xFF000000 is fully opaque black in ARGB.
        webView.setBackgroundColor(0xFF000000);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning false keeps every navigation inside this WebView instead of passing it
                // to another app.
                return false;
            }
            @Override
            public void onReceivedSslError(WebView view,SslErrorHandler handler,SslError error ) {

                // Cancelling aborts any load whose certificate fails validation, so such a page
                // never appears.
                handler.cancel() ;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            //网页加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the dialog again, so it is requested on every progress
                // step, such as 10 and 60, and hidden only once loading completes.
                if (newProgress == 100) {
                    //加载完网页后隐藏加载框
                    hideCommonLoadingDialog();
                } else {
                    //加载网页时显示加载框
                    showCommonLoadingDialog();
                }
            }

        });
        webView.setNetworkAvailable(true);
        //支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持通过JS打开新窗口
        webSettings.setAllowFileAccess(false);  //设置不可以访问文件
        webSettings.setAllowContentAccess(false);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //使用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置定位的数据库路径
        String databasePath = getApplicationContext()
                .getDir("cxnt_location_database",Context.MODE_APPEND)
                .getPath();
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("扫一扫");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("扫一扫");
    }

    @Override
    protected void onDestroy() {
        if(webView!=null){
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    protected ScanPresenter createScanPresenter() {
        return new ScanPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        toastShow(msg);
        // Every message closes the screen, including the refusal from showQRCodeInfo.
        finish();
    }

    @Override
    public void showQRCodeInfo(ApiBeanQRCode apiBeanQRCode) {
        // contains is a plain substring test, so the check also matches when that host text
        // appears anywhere in the URL, such as in a query.
        if(apiBeanQRCode.getUrl().contains("weixin.qq.com")){
            showMessage("暂不支持打开微信公众号");
        }else{
            webView.loadUrl(apiBeanQRCode.getUrl());
        }
    }

    @Override
    public void hideLoading() {
        hideCommonLoadingDialog();
    }
}
