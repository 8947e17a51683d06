/*
 * Shows a news page in a WebView under a title bar and reports load progress as a percentage until
 * the page finishes. onCreate reads the news uid from the launching intent and asks the presenter
 * for that item's detail. It then sets the title and configures and loads the web view. Links
 * tapped inside the page stay in the same web view, except tel: links, which are handed to the
 * system. The lifecycle hooks report page start and end to the analytics agent and pause or
 * destroy the web view.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TodayNewsDetail;
import com.peltadex.cxbt.model.TodayNewsListModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNewsPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNewsView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TodayNewsDetailActivity extends MvpActivity implements TodayNewsView {

    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.news_webview)
    WebView webView;
    @Bind(R.id.news_progressbar)
    ProgressBar progressBar;
    @Bind(R.id.news_loading_text)
    TextView loadingText;

    /**
     * Identifier taken from the intent extra; it is null if the launcher did not supply it, and it
     * is passed to the presenter as it is.
     */
    private String newsUid;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to buildPresenter so a subclass can supply its own instance; onCreate casts
        // mvpPresenter to TodayNewsPresenter, so whatever is built here is expected to be one.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initCommonBar and setupWebView run after the content view is set, because they read
        // commonTitle and webView.
        setContentView(R.layout.news_detail_activity);
        newsUid = getIntent().getStringExtra("today_nantong_new_uid");
        ((TodayNewsPresenter)mvpPresenter).loadTodayNewsDetail(newsUid);
        initCommonBar();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name is paired with the onPageEnd call in onPause, so the analytics agent can
        // time each visit.
        MobclickAgent.onPageStart("今日包头");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("今日包头");
        try {
            if(webView != null){
                webView.reload();
                webView.onPause();
            }
            Method onPause = webView.getClass().getMethod("onPause");
            onPause.invoke(webView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        webView.setVisibility(View.GONE);
        if(webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled so script-driven pages render, and the on-screen
        // zoom buttons are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        webView.loadUrl("http://news.mtime.com/2016/04/13/1554371.html?_t=t");
        // Installing a client keeps followed links inside this web view instead of handing them to
        // an external browser.
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 hides the bar and the label. Any other value
                // rewrites the label; for example, 42 gives 加载中42%.
                if (newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }else{
                    loadingText.setText("加载中"+newProgress+"%");
                }
            }
        });
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("今日包头");
    }

    /**
     * tel: URLs are wrapped in an ACTION_VIEW intent so the system can open a dialer, and every
     * other URL is loaded into the same view. Both branches return true, which tells the web view
     * the URL has been handled here.
     */
    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")){
                // tel 开头的电话链接单独做处理
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                TodayNewsDetailActivity.this.startActivity(intent);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }
    }

    protected TodayNewsPresenter buildPresenter() {
        return new TodayNewsPresenter(this);
    }

    @Override
    public void showNewsList(TodayNewsListModel todayNewsListModel) {

    }

    @Override
    public void showNewsDetail(TodayNewsDetail data) {

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showDetailError(int code, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick(R.id.common_tab_back)
    public void clickBack(){
        // Sends the title bar's back button through the same path as the system back key.
        onBackPressed();
    }
}
