/*
 * Shows one tourism web page in a WebView, driven by the TourismModel passed in the intent under
 * "tourism_info". The model's name picks both the title text and the analytics page name, and its
 * URL is loaded with JavaScript and DOM storage on. A chrome client writes load progress into a
 * label and hides both indicators at 100%. A custom WebViewClient sends tel: links to the system
 * and keeps other links inside this WebView. The title-bar back button and the back key step
 * through WebView history before leaving the screen.
 */
package com.peltadex.cxbt.ui.activity.tourism;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.TourismModel;
import com.umeng.analytics.MobclickAgent;

public class TourismDetailActivity extends BaseActivity {

    @Bind(R.id.common_title)
    TextView commonTitle;

    @Bind(R.id.tourism_webview)
    WebView webView;

    @Bind(R.id.tourism_progressbar)
    ProgressBar progressBar;


    @Bind(R.id.tourism_loading_text)
    TextView loadingText;

    private TourismModel tourismInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourism_detail);

        // Every later step (title, URL, analytics calls in onResume and onPause) dereferences
        // tourismInfo, so it must be read before them. TourismMainActivity supplies it from the
        // tapped menu item.
        tourismInfo = (TourismModel) getIntent().getSerializableExtra("tourism_info");

        // The check only shows a toast; the page is still configured and loaded when offline.
        checkNetwork();

        updateTitle();
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same name test is used in onPause, so each page start is closed with a matching page
        // end.
        if(tourismInfo.getThName().equals("景点畅游")){
            MobclickAgent.onPageStart("畅游南通");
        }else{
            MobclickAgent.onPageStart("南通智慧旅游");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(tourismInfo.getThName().equals("景点畅游")){
            MobclickAgent.onPageEnd("畅游南通");
        }else{
            MobclickAgent.onPageEnd("南通智慧旅游");
        }
    }

    private void checkNetwork(){
        if(!SystemTool.checkNet(this)){
            toastShow("请检查您的网络连接");
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(tourismInfo.getThUrl());

        webView.setWebViewClient(new TourismWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 45 the label shows the prefix plus "45%"; at 100 the bar and label are both
                // removed. The progress bar itself is never given the progress value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }else{
                    loadingText.setText("加载中" + newProgress + "%");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (webView != null)
            webView.setVisibility(View.GONE);
        super.onDestroy();
    }

    protected void updateTitle() {
        // The name test matches the one used for analytics, so the title and the tracked page name
        // always belong to the same branch.
        if(tourismInfo.getThName().equals("景点畅游")){
            commonTitle.setText("畅游包头");
        }else{
            commonTitle.setText("包头智慧旅游");
        }
    }

    /**
     * 电话链接交给系统处理，其余链接在当前WebView中打开
     */
    public class TourismWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A URL such as "tel:123" goes to whatever handles ACTION_VIEW for it, usually the
            // dialer. Every other URL is loaded explicitly into the same view. Returning true in
            // both cases tells the WebView the app has handled the navigation.
            if(url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
            }else{
                view.loadUrl(url);
            }
            return true;
        }
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack(){
        // History comes first, so the activity only closes once the WebView has no page left to go
        // back to.
        if(webView != null && webView.canGoBack()){
            webView.goBack();
        }else{
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When online, the back key walks the WebView history. When offline, onBackPressed is
        // called for the back key without checking that history, and the event is consumed there.
        if(SystemTool.checkNet(this)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        // Other keys, and the back key when online with no WebView history, fall through to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}
