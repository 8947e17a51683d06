// Stand-in for the Baidu navigation SDK class com.baidu.navisdk.adapter.BNRouteGuideManager (no
// navigation engine here): onCreate gives the guidance screen a plain view naming the route that
// launchNavigator took (null when there is none); leaving it (back, quit) ends the guidance and
// tells the listener. It keeps the route so the end can be changed.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private OnNavigationListener listener;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoute();
        if (route == null) {
            return null;
        }
        this.listener = listener;
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEDEAE2);
        view.setTextColor(0xFF202020);
        view.setText(route.get(0).getName() + " → " + route.get(route.size() - 1).getName());
        return view;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }

    /**
     * Ends the guidance; the stand-in does not ask first, whatever askFirst says.
     */
    public void onBackPressed(boolean askFirst) {
        forceQuitNaviWithoutDialog();
    }

    public void forceQuitNaviWithoutDialog() {
        BaiduNaviManager.getInstance().setRoute(null);
        OnNavigationListener l = listener;
        listener = null;
        if (l != null) {
            l.onNaviGuideEnd();
        }
    }

    /** Replaces the end of the route being navigated; false when none is. */
    public boolean resetEndNodeInNavi(BNRoutePlanNode endNode) {
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoute();
        if (route == null || endNode == null) {
            return false;
        }
        List<BNRoutePlanNode> changed = new ArrayList<>(route);
        changed.set(changed.size() - 1, endNode);
        BaiduNaviManager.getInstance().setRoute(changed);
        return true;
    }
}
