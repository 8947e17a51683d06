/*
 * Shows the TodayNT web page together with two marquees, all driven by one ApiTodayNTInfo.
 * onCreate reads the link_title extra for the toolbar, sets up the WebView and asks
 * TodayNTInfoPresenter to load the info. showTodayNTInfo stores the info, loads its page URL with
 * a random v parameter, and fills the top and bottom marquees from the tooltip lists. Tapping an
 * entry that has a URL opens EmergencyPhoneActivity on it. The stored info field is shared by
 * loadUrl and the click listeners, which read it when they run.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.ApiTodayNTADV;
import com.peltadex.cxbt.model.ApiTodayNTInfo;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNTInfoPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNTInfoView;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.view.textmarquee.VerticalMarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TodayNTActivity extends MvpActivity implements TodayNTInfoView {

    @Bind(R.id.progress_bar_loading)
    ProgressBar loadingBar;
    @Bind(R.id.mid_area_progress)
    RelativeLayout areaProgress;
    @Bind(R.id.tv_loading)
    TextView tvLoading;
    @Bind(R.id.today_adv_top_tv)
    VerticalMarqueeView tvAdvTop;
    @Bind(R.id.today_adv_buttom_tv)
    VerticalMarqueeView tvAdvButtom;
    @Bind(R.id.today_nt_top_info)
    RelativeLayout topInfo;
    @Bind(R.id.today_nt_buttom_info)
    RelativeLayout buttomInfo;

    private String linkTitle;
    private String currentUrl;
    private ApiTodayNTInfo info;

    /**
     * Not bound by the view binder; onCreate looks it up by id right after setContentView, and
     * everything else assumes it is set.
     */
    WebView webView;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_nt);

        webView = (WebView) findViewById(R.id.wv_emergency_phone);

        // An empty title lets page titles fill the toolbar later, since onReceivedTitle checks its
        // length.
        linkTitle = getIntent().getStringExtra("link_title");
        defaultToolbar(linkTitle);

        initWebView();

        ((TodayNTInfoPresenter) mvpPresenter).loadTodayNTInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(linkTitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(linkTitle);
    }

    private void loadUrl() {
        // Reads the info stored by showTodayNTInfo, so it must only run after that assignment.
        if (!StringUtils.isEmpty(info.getJrnt_url())) {
            String jrntUrl = info.getJrnt_url();
            // Random parameter so the page is not served from cache
            if (jrntUrl.contains("?")) {
                // For example, a URL ending in ?a=1 gains &v= plus a random int, and one without a
                // query gains ?v= plus a random int; nextInt may be negative, giving values such
                // as v=-42.
                currentUrl = jrntUrl + "&v=" + new Random().nextInt();
            } else {
                currentUrl = jrntUrl + "?v=" + new Random().nextInt();
            }
            // The overlay shows 0% at once instead of waiting for the first progress callback.
            showProgress("0");
            webView.loadUrl(currentUrl);
        }
    }

    protected TodayNTInfoPresenter newPresenter() {
        return new TodayNTInfoPresenter(this);
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links open through an ACTION_VIEW intent, and any other URL reloads in this
                // WebView; returning true marks the navigation as handled.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the overlay is hidden through hideProgress; lower values rewrite the
                // percentage label.
                if (newProgress == 100) {
                    hideProgress();
                } else {
                    showProgress(String.valueOf(newProgress));
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles replace the toolbar only when the opening intent passed an empty
                // link_title.
                if (linkTitle.length() <= 0) {
                    defaultToolbar(title);
                }
            }
        });
        webView.setNetworkAvailable(true);
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setAllowContentAccess(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDisplayZoomControls(false);
        // Unlike LocalServiceActivity, normal cache rules apply here; the random v parameter is
        // what forces a fresh main page.
        ws.setCacheMode(ws.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
    }

    private void showProgress(String progress) {
        if (areaProgress.getVisibility() == View.GONE) {
            areaProgress.setVisibility(View.VISIBLE);
        }
        tvLoading.setText("加载中" + progress + "%");
    }

    /**
     * Hides only the inline page overlay; it is the same call the chrome client makes at 100%.
     */
    public void hideProgress() {
        if (areaProgress.getVisibility() == View.VISIBLE) {
            areaProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The view is hidden before super.onDestroy runs the base teardown.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When online, back steps through the WebView history if there is any; offline, back
        // always goes to onBackPressed and the event is consumed.
        if (SystemTool.checkNet(this)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                Log.e("", "onKeyDown: " + webView.getUrl());
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showTodayNTInfo(ApiTodayNTInfo info) {
        // Stored before loadUrl because loadUrl reads the field, and kept for the click listeners
        // below.
        this.info = info;
        loadUrl();
        // Without tooltips only the page loads, and both marquees stay unstarted.
        if (info.getTooltip() == null) {
            return;
        }
        if (!StringUtils.isEmptyArray(this.info.getTooltip().getUp())) {
            // A single entry is doubled so the marquee has something to scroll
            if (this.info.getTooltip().getUp().size() == 1) {
                // The duplicate is added to info's own list, so click positions still index the
                // list the messages came from. For example, [A] becomes [A, A], and position 1
                // opens A's URL.
                this.info.getTooltip().getUp().add(this.info.getTooltip().getUp().get(0));
            }
            List<ApiTodayNTADV.ADVItemInfo> list = info.getTooltip().getUp();
            List<String> advertise = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                advertise.add(list.get(i).getMessage());
            }
            // Only the message strings go to the marquee; URLs stay in the list and are looked up
            // by position on click.
            tvAdvTop.startWithList(advertise);
            tvAdvTop.setOnItemClickListener(new VerticalMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Entries without a URL ignore the tap.
                    if (!StringUtils.isEmpty(TodayNTActivity.this.info.getTooltip().getUp().get(position).getUrl())) {
                        openLink(TodayNTActivity.this.info.getTooltip().getUp().get(position).getUrl());
                    }
                }
            });
        }
        if (!StringUtils.isEmptyArray(this.info.getTooltip().getDown())) {
            // Same doubling and position mapping as the top list, for the bottom marquee.
            if (this.info.getTooltip().getDown().size() == 1) {
                this.info.getTooltip().getDown().add(this.info.getTooltip().getDown().get(0));
            }
            List<ApiTodayNTADV.ADVItemInfo> list = info.getTooltip().getDown();
            List<String> advertise = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                advertise.add(list.get(i).getMessage());
            }
            tvAdvButtom.startWithList(advertise);
            tvAdvButtom.setOnItemClickListener(new VerticalMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    if (!StringUtils.isEmpty(TodayNTActivity.this.info.getTooltip().getDown().get(position).getUrl())) {
                        openLink(TodayNTActivity.this.info.getTooltip().getDown().get(position).getUrl());
                    }
                }
            });
        }
    }

    void openLink(String value) {
        // Opens EmergencyPhoneActivity with the URL as link_value and an empty link_title, the
        // same extra this activity reads for its own toolbar.
        Intent intent = new Intent(mActivity, EmergencyPhoneActivity.class);
        intent.putExtra("link_value", value);
        intent.putExtra("link_title", "");
        startActivity(intent);
    }

    @Override
    public void showError(int code, String message) {
        // Errors are only toasted; no retry is made.
        toastShow(message);
    }
}
