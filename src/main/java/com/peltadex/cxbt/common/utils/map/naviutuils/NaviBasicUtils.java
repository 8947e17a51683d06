/*
 * Prepares a working folder on external storage and then starts the Baidu navigation SDK, leaving
 * the app-specific reactions to subclasses. init runs initDirs on a background AsyncTask and then
 * runs initNavi on the main thread once that finishes. initDirs fills mSDCardPath and appFolder,
 * which initNavi then passes to the SDK. SDK init callbacks and route-plan callbacks from
 * DemoRoutePlanListener are turned into calls to the four abstract hooks.
 */
package com.peltadex.cxbt.common.utils.map.naviutuils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.io.File;

public abstract class NaviBasicUtils {

    private File appFolder;

    protected static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    private String authinfo = "";

    /**
     * Storage root read later by initNavi; it stays null when external storage is not mounted and
     * is then handed to the SDK as null.
     */
    protected String mSDCardPath = null;

    public void init(Activity activity) {
        initTotal(activity);
    }

    private void initTotal(final Activity activity) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return initDirs();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Runs on the main thread after the background step, whatever initDirs returned,
                // so the SDK is started even when the folder could not be made.
                initNavi(activity);
            }
        }.execute();
    }

    /**
     * 初始化目录，若无则创建目录
     */
    protected boolean initDirs() {
        // hasInitLocalEnvironment is always evaluated first, so mSDCardPath and appFolder are
        // refreshed before anything reads them; creation is attempted only when the folder is
        // absent.
        return hasInitLocalEnvironment() || initLocalEnvironment();
    }

    /**
     * Has side effects: it recomputes mSDCardPath and appFolder on every call, and reports true
     * only when storage is mounted and the folder already exists.
     */
    public boolean hasInitLocalEnvironment() {
        boolean res = false;
        mSDCardPath = getSdcardDir();
        if (mSDCardPath != null) {
            appFolder = new File(mSDCardPath, APP_FOLDER_NAME);
            res = appFolder.exists();
        }
        return res;
    }

    /**
     * Returns false only when an exception is caught; the boolean from mkdir is not consulted, so
     * true does not by itself show that the folder exists.
     */
    public boolean initLocalEnvironment() {

        boolean res = true;
        try {
            // When appFolder is null, the right side recomputes it; if the folder then turns out
            // to exist, mkdir is skipped.
            if (this.appFolder != null || !hasInitLocalEnvironment()) {
                this.appFolder.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }

        return res;
    }

    private void initNavi(Activity activity) {

        // The SDK reports back through this listener: initStart goes to initNaviStart, initFailed
        // goes to initNaviCrash, and initSuccess applies initSetting; the two TTS objects are
        // instance fields already built at construction.
        BaiduNaviManager.getInstance().init(activity, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
                System.out.println("auth result:" + msg);
            }

            @Override
            public void initSuccess() {
                initSetting();
                System.out.println("auth result:success");
            }

            @Override
            public void initStart() {
                initNaviStart();
                System.out.println("auth result:start");

            }

            @Override
            public void initFailed() {
                initNaviCrash();
                System.out.println("init result:failed");
            }
        }, null, ttsHandler, ttsPlayStateListener);
    }


    public void exit() {
        BNRouteGuideManager.getInstance().forceQuitNaviWithoutDialog();
    }

    private void initSetting() {
        BNaviSettingManager.setDayNightMode(2);
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setPowerSaveMode(2);
        BNaviSettingManager.setRealRoadCondition(1);
    }

    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Returns the external storage root only when its state matches MEDIA_MOUNTED, ignoring case;
     * any other state yields null.
     */
    protected String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * This is an inner class so its callbacks can reach this instance's abstract hooks. It keeps
     * the node given at construction and hands that same node to jump2Navigator, not one received
     * from the SDK.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            jump2Navigator(mBNRoutePlanNode);
        }


        @Override
        public void onRoutePlanFailed() {
            naviFailed();
        }
    }

    protected abstract void naviFailed();

    protected abstract void initNaviStart();

    protected abstract void initNaviCrash();

    protected abstract void jump2Navigator(BNRoutePlanNode mBNRoutePlanNode);
}
