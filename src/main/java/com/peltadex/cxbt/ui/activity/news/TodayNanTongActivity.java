/*
 * Shows a pull-to-refresh news list with a banner header and loads further pages when the swipe
 * view asks for more. onCreate configures the swipe view and requests page 1; the presenter
 * answers through showNewsList or showError. page, isRefresh and noMoreData carry state from each
 * request to its callback, deciding whether results replace or extend newsItems. Tapping a row or
 * banner image opens TodayNanTongDetailActivity with the item's uid as the today_nantong_new_uid
 * extra.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TodayNewsDetail;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.model.TodayNewsListModel;
import com.peltadex.cxbt.model.TodayNewsModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNewsPresenter;
import com.peltadex.cxbt.mvp.todaynews.TodayNewsView;
import com.peltadex.cxbt.ui.adapter.TodayNewsListAdapter;
import com.peltadex.cxbt.ui.view.BannerView;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 包头今日新闻的activity
 */
public class TodayNanTongActivity extends MvpActivity implements AdapterView.OnItemClickListener,TodayNewsView {

    //ptr布局
    @Bind(R.id.today_swipe)
    SwipeRefreshView swToday;

    //列表
    @Bind(R.id.news_list)
    ListView newList;

    @Bind(R.id.common_title)
    TextView commonTitle;

    /**
     * True for a refresh or the first load, false for a load-more; showNewsList and showError read
     * it to choose replace versus append and whether to roll page back.
     */
    private boolean isRefresh = true;

    float swipeOffset;

    /**
     * Shared with the adapter and only changed in place by clear and addAll, so
     * notifyDataSetChanged is enough to show updates.
     */
    List<TodayNewsModel> newsItems = new ArrayList<>();

    private TodayNewsListAdapter newsAdapter;

    private int pageSize = 10;

    private int page = 1;

    /**
     * Set by an empty load-more page; blocks further load-more requests until a refresh clears it.
     */
    private boolean noMoreData = false;

    BannerView banner;

    /**
     * showNewsList builds the banner header and adds it to the list only while this is null.
     */
    List<TodayNewsModel> bannerNews;

    @Override
    protected MvpPresenter createPresenter() {
        return this.buildPresenter();
    }

    LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_nantong_activity);
        loadingDialog = new LoadingDialog(this);
        // The sw_offset dimension in pixels is both the pull distance that triggers a refresh and
        // the spinner's end offset.
        swipeOffset = this.getResources().getDimension(R.dimen.sw_offset);
        this.setupSwipeRefresh();
        this.showRefreshing();
        ((TodayNewsPresenter) this.mvpPresenter).loadTodayNews(this.page,this.pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("今日包头");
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
    void clickback(){
        this.onBackPressed();
    }

    //下拉刷新及上拉加载
    private void setupSwipeRefresh() {
        swToday.setDistanceToTriggerSync((int) swipeOffset);
        swToday.setProgressViewOffset(true, 0, (int) swipeOffset);
        swToday.setNestedScrollingEnabled(true);
        swToday.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swToday.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and replaces the current items.
                isRefresh = true;
                page = 1;
                ((TodayNewsPresenter) mvpPresenter).loadTodayNews(page, pageSize);
            }
        });
        swToday.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: after page 2 has loaded, this requests page 3; if that fails, showError
                // turns page back to 2.
                if (!noMoreData) {
                    isRefresh = false;
                    page++;
                    ((TodayNewsPresenter) mvpPresenter).loadTodayNews(page, pageSize);
                }
            }
        });
    }

    public void hideRefreshing() {
        if (swToday.isRefreshing()) {
            swToday.setRefreshing(false);
        }
    }

    public void showRefreshing() {
        if (!swToday.isRefreshing()) {
            swToday.setRefreshing(true);
        }
    }

    @Override
    public void showNewsList(TodayNewsListModel list) {
        this.hideRefreshing();
        if (!isRefresh) {
            swToday.setLoading(false);
        }

        if (isRefresh) {
            newsItems.clear();
            noMoreData = false;
            newsItems.addAll(list.getList());
        } else {
            // Only an empty load-more page ends paging, so a short final page still costs one more
            // request before noMoreData is set.
            if(list.getList().size()<=0){
                noMoreData = true;
            }
            swToday.setLoading(false);
            newsItems.addAll(list.getList());
        }

        // The banner sits as a 200dp list header, which shifts every row position by one;
        // onItemClick undoes the shift.
        if (bannerNews==null) {
            banner = new BannerView(this);
            banner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mActivity,200.0F)));
            banner.setTodayNews(list.getHead());
            bannerNews = list.getHead();
            newList.addHeaderView(banner);
            banner.setOnImageItemClick(new BannerView.OnImageItemClick() {
                @Override
                public void onImagetItemClick(String uid) {
                    Intent intent = new Intent(TodayNanTongActivity.this,TodayNanTongDetailActivity.class);
                    intent.putExtra("today_nantong_new_uid", uid);
                    startActivity(intent);
                }
            });
        }

        // Created on the first result and reused after, reading newsItems directly.
        if (newsAdapter == null) {

            newsAdapter = new TodayNewsListAdapter(this, newsItems);
            newList.setAdapter(newsAdapter);

        } else {

            newsAdapter.notifyDataSetChanged();
        }

        newList.setOnItemClickListener(this);

    }

    @Override
    public void showError(int code, String message) {
        this.hideRefreshing();
        if (!isRefresh) {
            swToday.setLoading(false);
            // The rollback makes the next load-more retry the same page; a failed refresh changes
            // nothing, as page is already 1.
            page--;
        }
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TodayNanTongDetailActivity.class);
        // Position 0 is the banner and maps to the first item; position 3 maps to newsItems index
        // 2.
        intent.putExtra("today_nantong_new_uid", this.newsItems.get(position < 1 ? 0 : position - 1).getJrnUid());
        this.startActivity(intent);
    }
}
