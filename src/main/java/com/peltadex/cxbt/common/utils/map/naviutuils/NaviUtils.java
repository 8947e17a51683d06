/*
 * Routes the base class's navigation hooks to a single NaviListener and plans a route between two
 * map coordinates. init stores the listener before starting the SDK, so the early initStart and
 * initFailed callbacks can reach it. routeplanToNavi then launches route planning, and its outcome
 * arrives through the inherited DemoRoutePlanListener.
 */
package com.peltadex.cxbt.common.utils.map.naviutuils;

import android.app.Activity;
import android.os.AsyncTask;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航的工具类
 */
public class NaviUtils extends NaviBasicUtils {
    private NaviListener naviListener;

    /**
     * Only prepares the storage folder in the background and does not start the SDK, so a later
     * init call is still needed; it does set mSDCardPath early.
     */
    public void preInit(final Activity activity) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return initDirs();
            }
        }.execute();
    }

    public void init(final Activity activity, NaviListener naviListener) {
        this.naviListener = naviListener;
        init(activity);
    }

    /**
     * 算路并导航
     *
     * @param startLatLng 起点
     * @param startTitle  起点名称
     * @param endLatLng   终点
     * @param endTitle    终点名称
     */
    public void routeplanToNavi(Activity activity, LatLng startLatLng, String startTitle, LatLng endLatLng, String endTitle) {
        // Coordinates are passed longitude first and marked as BD09LL.
        BNRoutePlanNode sNode = new BNRoutePlanNode(startLatLng.longitude, startLatLng.latitude, startTitle, null, BNRoutePlanNode.CoordinateType.BD09LL);
        BNRoutePlanNode eNode = new BNRoutePlanNode(endLatLng.longitude, endLatLng.latitude, endTitle, null, BNRoutePlanNode.CoordinateType.BD09LL);

        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(sNode);
            list.add(eNode);
            // The list order, start then end, defines the route; the listener is given the start
            // node, so navi later receives the start point rather than the destination.
            BaiduNaviManager.getInstance().launchNavigator(activity, list,
                    1, true, new DemoRoutePlanListener(sNode));
        }
    }

    public void resetEndPlace(BNRoutePlanNode eNode) {
        BNRouteGuideManager.getInstance().resetEndNodeInNavi(eNode);
    }

    public void onDestory() {
        this.naviListener = null;
    }

    /**
     * Replaces any current listener unconditionally; passing null silences every hook.
     */
    public void addListener(NaviListener naviListener) {
        this.naviListener = naviListener;
    }

    @Override
    protected void initNaviStart() {
        // Each hook checks for null because the listener is optional and onDestory clears it,
        // which turns later SDK callbacks into no-ops.
        if (naviListener != null) {
            naviListener.prepare();
        }
    }

    @Override
    protected void initNaviCrash() {
        if (naviListener != null) {
            naviListener.crash("导航初始化失败");
        }
    }

    @Override
    protected void naviFailed() {
        if (naviListener != null) {
            naviListener.crash("算路失败");
        }
    }

    @Override
    protected void jump2Navigator(BNRoutePlanNode mBNRoutePlanNode) {
        if (naviListener != null) {
            naviListener.navi(mBNRoutePlanNode);
        }
    }

    /**
     * crash receives one of two fixed messages, from initNaviCrash or from naviFailed.
     */
    public interface NaviListener {
        /**
         * 导航准备
         */
        void prepare();

        /**
         * 导航初始化或算路失败
         */
        void crash(String tip);

        /**
         * 导航
         */
        void navi(BNRoutePlanNode node);

        /**
         * 错误
         */
        void error(String er);
    }
}
