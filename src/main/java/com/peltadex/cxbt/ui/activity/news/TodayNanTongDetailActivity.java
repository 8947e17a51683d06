/*
 * Shows one news item, identified by the uid the list screen passes as today_nantong_new_uid, as
 * HTML in a WebView. onCreate warns by toast when there is no network but still asks the presenter
 * for the detail; showNewsDetail then hides the loading indicators and hands the HTML body to
 * loadContent. The WebView is resumed, paused and destroyed alongside the activity lifecycle.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TodayNewsDetail;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.TodayNewsListModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNewsPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNewsView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;

/**
 * 包头今日新闻详情的activity
 */
public class TodayNanTongDetailActivity extends MvpActivity implements TodayNewsView {

    @Bind(R.id.common_title)
    TextView commonTitle;

    @Bind(R.id.news_progressbar)
    ProgressBar progressBar;

    @Bind(R.id.news_loading_text)
    TextView loadingText;

    //标题
    @Bind(R.id.news_nantong_title)
    TextView tvTitle;

    //时间
    @Bind(R.id.news_nantong_time)
    TextView tvTime;

    //内容
    @Bind(R.id.news_content)
    WebView webView;

    private String newsId;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_nantong_detail_activity);
        // The network check only warns; the request below is made either way.
        this.checkNetwork();
        this.initCommonBar();
        // Null if the activity is started without the extra; the value goes to the presenter
        // unchanged.
        newsId = this.getIntent().getStringExtra("today_nantong_new_uid");
        ((TodayNewsPresenter) this.mvpPresenter).loadTodayNewsDetail(newsId);
    }

    private void checkNetwork() {
        if (!SystemTool.checkNet(this)) {
            this.toastShow("请检查您的网络连接");
        }
    }

    private void loadContent(String content) {
        // Settings are applied just before each load: single-column layout, JavaScript, DOM
        // storage and plugins on, zoom buttons hidden, and a default WebChromeClient attached.
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setDomStorageEnabled(true);
           // A null base URL and null history URL load the string as standalone UTF-8 HTML.
           webView.loadDataWithBaseURL(null,content, "text/html", "utf-8",null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("今日包头"); //统计页面
        try {
            // WebView.onResume is found and invoked by reflection; any lookup or call failure is
            // printed and the activity carries on.
            webView.getClass()
                    .getMethod("onResume")
                    .invoke(webView, (Object[]) null);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("今日包头");
        try{
            // The page is reloaded and then paused; the reflective call that follows invokes
            // onPause again through the same lookup used in onResume.
            if(webView!=null){
                webView.reload();
                webView.onPause();

            }
            webView.getClass()
                    .getMethod("onPause")
                    .invoke(webView, (Object[])null);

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
        if(webView!=null){
            // The WebView is released before the activity's own teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("今日包头");
    }

    protected TodayNewsPresenter buildPresenter() {
        return new TodayNewsPresenter(this);
    }

    @OnClick(R.id.common_tab_back)
    public  void clickBack(){
        this.onBackPressed();
    }

    /**
     * List-related callbacks from TodayNewsView are not used by this screen.
     */
    @Override
    public void showNewsList(TodayNewsListModel list) {

    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNewsDetail(TodayNewsDetail detail) {
        // Indicators are hidden before the content loads, and the raw HTML is also written to the
        // debug log.
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        loadContent(detail.getJrnContent());
        CXNTLoger.debug(detail.getJrnContent());
    }

    /**
     * No-op: after a failed detail load the progress bar and loading text stay as they were.
     */
    @Override
    public void showDetailError(int code, String message) {

    }
}
