// Stand-in for the Baidu navigation SDK class com.baidu.navisdk.adapter.BaiduNaviManager (no
// navigation engine here): init reports start, a passed key check and success; launchNavigator
// takes a route of at least two nodes after init and tells the listener to open the guidance
// screen, else that planning failed. Callbacks run on the main looper. Nothing is computed or
// spoken.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private boolean inited;
    private List<BNRoutePlanNode> route;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /**
     * The TTS callback, handler and play-state listener are kept by no one: the stand-in speaks
     * nothing.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
            final NaviInitListener listener, Object ttsCallback, Handler ttsStateHandler,
            TTSPlayStateListener ttsPlayStateListener) {
        // The key check never fails and initFailed is never called here, whereas the SDK can
        // report a failed authorization or a failed init.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(0, "");
                }
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            }
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean isGpsNav, final RoutePlanListener listener) {
        // preference and isGpsNav are ignored in this stub; in the SDK they choose the planning
        // strategy and real or simulated guidance.
        final boolean ok = inited && activity != null && nodes != null && nodes.size() >= 2;
        if (ok) {
            route = new ArrayList<>(nodes);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return ok;
    }

    /** The route of the last navigation launched, or null. */
    List<BNRoutePlanNode> getRoute() {
        return route;
    }

    void setRoute(List<BNRoutePlanNode> route) {
        this.route = route;
    }
}
