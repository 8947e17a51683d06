/*
 * Lists transit plans between two points and lets a signed-in user collect them. Each onResume
 * sets the user key and picks the route, preferring one cached by isValidRoute before sign-in over
 * the intent extras. It then clears the cache and runs the search again. Results arrive through
 * the view callbacks: showWays hides the loading dialog shown in onCreate, and openRouteDetail
 * opens the detail screen for a chosen plan.
 */
package com.peltadex.cxbt.ui.activity.bus.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bustrans2.BusTransPresenter;
import com.peltadex.cxbt.mvp.bustrans2.BusTransView;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

public class BusTransListActivity extends MvpActivity implements BusTransView {

    @Bind(R.id.rv_bus_trans_query_list)
    RecyclerView rvList;
    @Bind(R.id.hint_bus_trans_query_)
    TextView hint;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected BusTransPresenter newPresenter() {
        return new BusTransPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_trans_query_list);

        showCommonLoadingDialog();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search runs on every resume, so returning from sign-in or from the detail screen
        // repeats it with the current user key.
        MobclickAgent.onPageStart("SplashScreen");
        //检测cache中是否有搜索但没登录的route
        ((BusTransPresenter) mvpPresenter).setCollectKey(UserHelper.getApiUserKey(this));
        String tr = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).getCacheTransList();
        // The cache holds start and end joined by a comma, so "A,B" gives start A and end B.
        if (!TextUtils.isEmpty(tr)) {
            ((BusTransPresenter) mvpPresenter).setRoute(this, tr.split(",")[0], tr.split(",")[1]);
        } else
            ((BusTransPresenter) mvpPresenter).setRoute(this, getIntent().getStringExtra("intent_data"),
                    getIntent().getStringExtra("intent_data_2"));
        // The cache is cleared after use so a later resume falls back to the intent extras.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).delCacheTransList();
        ((BusTransPresenter) mvpPresenter).search();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BusTransPresenter) mvpPresenter).onDestory();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((BusTransPresenter) mvpPresenter).createAdapter(this));
    }

    @Override
    public void openRouteDetail(String startPoi, String endPoi, int position) {
        Intent intent = new Intent(BusTransListActivity.this, BusTransDeatilActivity.class);
        intent.putExtra("intent_data", startPoi);
        intent.putExtra("intent_data_2", endPoi);
        // The position travels as a string under intent_data_3, beside start and end under the
        // first two keys, matching the string extras the detail screen reads.
        intent.putExtra("intent_data_3", String.valueOf(position));
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void showSearchError() {
        toastShow("未查询到换乘方案");
    }

    @Override
    public void showProgress() {
        // The hint view serves as the progress indicator, shown and hidden by visibility alone.
        hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        hint.setVisibility(View.GONE);
    }

    @Override
    public void setTitle2(String title) {
        defaultToolbar(title);
    }

    @Override
    public void onCollectSaved(boolean success) {
        toastShow(success ? "收藏成功" : "收藏失败");
    }

    @Override
    public void onCollectDeleted(boolean success) {
        toastShow(success ? "取消收藏" : "取消失败");
    }

    @Override
    public boolean isValidRoute(String start, String end) {
        //jude if login
        if (!UserHelper.loginStatus(this)) {
            // When signed out, the route is cached first so the next onResume searches it again
            // instead of the intent extras.
            SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).cacheTransList(start, end);
        }
        // The route counts as valid exactly when judgeLogin returns true.
        return judgeLogin(this);
    }

    @Override
    public void showWays() {
        hideCommonLoadingDialog();
    }

    @Override
    public boolean isCollectMode() {
        // Collect mode simply follows the sign-in state.
        return UserHelper.loginStatus(this);
    }
}
