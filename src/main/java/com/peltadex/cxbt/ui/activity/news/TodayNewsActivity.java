/*
 * Shows pages in a FlipView fed by a FlipAdapter and grows the adapter as the user nears the end.
 * The activity is the adapter's callback, so page requests flip the view and page taps open
 * TodayNewsDetailActivity with no extras. The presenter is created, but every TodayNewsView
 * callback here is a no-op and this class makes no load request.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.peltadex.cxbt.ui.adapter.FlipAdapter;
import com.peltadex.cxbt.ui.view.flipviewlib.FlipView;
import com.peltadex.cxbt.ui.view.flipviewlib.OverFlipMode;
import com.umeng.analytics.MobclickAgent;

/**
 * 包头今日新闻的activity
 */
public class TodayNewsActivity extends MvpActivity implements TodayNewsView, FlipAdapter.Callback, FlipView.OnFlipListener, FlipView.OnOverFlipListener {

    @Bind(R.id.news_flip_view)
    FlipView newsFlip;

    @Bind(R.id.news_empty_view)
    TextView newsEmpty;

    private FlipAdapter adapter;

    @Bind(R.id.common_title)
    TextView commonTitle;


    @Override
    protected MvpPresenter createPresenter() {
        return this.buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todaynews_activity);

        adapter = new FlipAdapter(this);
        adapter.setCallback(this);
        newsFlip.setAdapter(adapter);

        // set a listener to be notified when a page changed
        newsFlip.setOnFlipListener(this);
        newsFlip.peakNext(false);

        // Specify the flipping mode
        newsFlip.setOverFlipMode(OverFlipMode.RUBBER_BAND);

        // The empty view is looked up directly by the empty_view id rather than through the bound
        // newsEmpty field.
        newsFlip.setEmptyView(findViewById(R.id.empty_view));

        // Set a listener to be notified when over flipping the FlipView
        newsFlip.setOnOverFlipListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("今日包头");
        try {
            // Any exception from the network check is caught and printed, so it cannot abort
            // onResume.
            this.judgeNet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("今日包头");
    }

    protected TodayNewsPresenter buildPresenter() {
        return new TodayNewsPresenter(this);
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("今日包头");
    }

    @OnClick(R.id.common_tab_back)
    void clickback() {
        this.onBackPressed();
    }

    @Override
    public void onPageRequested(int page) {
        // Adapter requests become animated flips to the requested page.
        newsFlip.smoothFlipTo(page);
    }

    @Override
    public void onPageClick(int position) {
        // The tapped position is not passed on; the detail screen opens without extras.
        startActivity(new Intent(this, TodayNewsDetailActivity.class));
    }

    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {
        Log.i("pageflip", "Page: " + position);

        // Five more pages are appended when the user lands on one of the last two pages, until the
        // count reaches 30. Example: with 10 pages, position 8 (greater than 7) adds 5, making 15;
        // position 7 adds none.
        if (position > newsFlip.getPageCount() - 3 && (newsFlip.getPageCount() < 30)) {
            adapter.addItems(5);
        }
    }

    @Override
    public void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage) {
        // Over-flip distance is only logged.
        Log.i("overflip", "overFlipDistance = "+overFlipDistance);
    }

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

    }

    @Override
    public void showDetailError(int code, String message) {

    }
}
