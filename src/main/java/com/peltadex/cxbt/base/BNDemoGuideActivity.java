/*
 * Builds the guidance screen from the navi SDK's guide manager and keeps that manager in step with
 * this activity. onCreate gets both the view and the end-of-guidance callback from it. Each later
 * lifecycle method calls the matching manager method after super. The screen closes itself when
 * guidance ends, or when no view could be built.
 */
package com.peltadex.cxbt.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * 百度导航诱导界面
 * Opened once a route has been planned (NaviUtils.routeplanToNavi); the guidance view comes from
 * the navi SDK, which also gets this screen's lifecycle. The SDK already holds the planned route,
 * so the start node the callers put under "data" is not needed here.
 */
public class BNDemoGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager both builds the view and keeps this listener. onNaviGuideEnd is the only
        // callback that does anything; other actions are ignored.
        View view = BNRouteGuideManager.getInstance().onCreate(this,
                new BNRouteGuideManager.OnNavigationListener() {
                    @Override
                    public void onNaviGuideEnd() {
                        // 导航结束（到达或用户退出）
                        finish();
                    }

                    @Override
                    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
                    }
                });
        // With no view there is nothing to show. The screen closes before setContentView, and
        // return keeps the rest of onCreate from running.
        if (view == null) {
            Toast.makeText(this, "导航初始化失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BNRouteGuideManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BNRouteGuideManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BNRouteGuideManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BNRouteGuideManager.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // false: the SDK asks before leaving the guidance
        BNRouteGuideManager.getInstance().onBackPressed(false);
    }
}
