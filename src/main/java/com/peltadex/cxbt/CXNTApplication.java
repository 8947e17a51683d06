/*
 * The application object for the app: it keeps itself in a static field and, in the main process
 * only, sets up the map, patch library, crash reporting, analytics, sharing and speech services.
 * It then starts two background requests for the home page config and the bus line data. Each
 * request sends the version stored in preferences. A successful reply writes the new version and
 * its payload back, so the next launch asks with the newer version. The static getProcessName
 * helper picks the process, and attachBaseContext installs MultiDex on older systems before
 * onCreate runs.
 */
package com.peltadex.cxbt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltadex.cxbt.common.AppConstants;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.model.HomeConfig;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.walk.base.BaseApplication;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CXNTApplication extends BaseApplication {

    /**
     * Set in onCreate before the process check, so it is filled in every process of the app and is
     * null only until onCreate has run.
     */
    public static CXNTApplication instance;

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;

        // Only the main process "com.peltadex.cxbt" runs the SDK, library and network setup below;
        // any other process, or a lookup that gives null, returns here with just instance set.
        String curProcName = getProcessName(this, android.os.Process.myPid());
        if (curProcName == null || !curProcName.equals("com.peltadex.cxbt")) {
            return;
        }
        // 在使用SDK各组间之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(instance);// 百度地图
        System.loadLibrary("ApkPatchLibrary");//补丁修复库

        //崩溃上报
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);

        // 友盟自带的统计
        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);

        // 获取本地版本号
        String home_version = PreferenceHelper.readString(
                getApplicationContext(), "config_version",
                SystemTool.getDataTime());

        // 获取api_key
        AppConstants.API_KEY = UserHelper.getApiUserKey(instance
                .getApplicationContext());

        // With nothing stored, "0" is sent, so the first launch requests the bus line data with
        // version "0".
        String bus_version = PreferenceHelper.readString(instance,
                "busline_version", "0");
        // 初始化首页配置
        loadHomeConfig(home_version);

        // 初始化公交线路
        loadBusLine(bus_version);

        //umshare
        try {
            // The WeChat app id and secret come from manifest meta-data; if that lookup throws,
            // the error is only printed and UMShareAPI below is still set up.
            PlatformConfig.setWeixin(SystemTool.getMetaData(this,"share_wx_appid"), SystemTool.getMetaData(this,"share_wx_secret"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UMShareAPI.get(this);

        //科大讯飞
        StringBuffer param = new StringBuffer();
        param.append("appid=" + "YOUR_IFLYTEK_APPID");
        // The parameter string has the form "appid=<value>" and is handed to SpeechUtility as is.
        SpeechUtility.createUtility(instance, param.toString());
    }



    /**
     * 初始化加载首页数据
     */
    private void loadHomeConfig(String local_home_version) {

        ApiStores apiStores = AppClient.retrofit().create(ApiStores.class);

        Observable<ApiResponseResult<HomeConfig>> observable = apiStores.getUiConfigJson(local_home_version);
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // handleHomeConfig writes preferences from the main thread.
        new CompositeSubscription().add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<Object>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(final Object data) {
                        // The callback is typed as Object, so the payload is cast back to the
                        // response type that getUiConfigJson declares.
                        handleHomeConfig((ApiResponseResult<HomeConfig>) data);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                })));
    }

    /**
     * 首页配置结果处理
     *
     * @param result
     */
    private void handleHomeConfig(ApiResponseResult<HomeConfig> result) {
        HomeConfig config = result.getData();
        // 更新版本号
        if (!StringUtils.isEmpty(config.getHOME_VERSION())) {

            Gson gson = new Gson();
            // The config object is turned into a Gson tree and stored as a JSON string under
            // "homepage_config".
            JsonElement jsonElement = gson.toJsonTree(result.getData());
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            PreferenceHelper.write(instance, "config_version",
                    config.getHOME_VERSION());
            PreferenceHelper.write(instance, "homepage_config",
                    jsonObject.toString());
        }

    }


    /**
     * 初始化加载公交局线路数据
     *
     * @param local_bus_version
     */
    private void loadBusLine(String local_bus_version) {
        ApiStores apiStores = AppClient.retrofit().create(ApiStores.class);
        Observable<ApiResponseResult> observable = apiStores.getBusLineInfo(local_bus_version);
        new CompositeSubscription().add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<Object>(new ApiCallback<Object>() {

                    @Override
                    public void onSuccess(final Object data) {

                        handleBusLine((ApiResponseResult) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.debug("get uiconfg fail," + msg);
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.debug("get uiconfg completed,");
                    }
                })));
    }

    /**
     * 公交线路信息处理
     *
     * @param result
     */
    private void handleBusLine(ApiResponseResult result) {
        Gson gson = new Gson();
        // Data is stored only when isSuccess() is true and the code string is "200"; a success
        // with any other code stores nothing and logs nothing, while a failed result is logged.
        if (result.isSuccess()) {
            if (result.getCode().equals("200")) {
                //新的版本号
                JsonElement jsonElement = gson.toJsonTree(result.getData());
                JsonObject version = jsonElement.getAsJsonObject();
                // The data must serialize to a JSON object with a "version" string and a "list"
                // array; the version is saved so that the next launch sends it to getBusLineInfo.
                String new_version = version.get("version").getAsString();
                String busline_json_info = version.get("list").getAsJsonArray()
                        .toString();
                PreferenceHelper.write(getApplicationContext(),
                        "busline_version", new_version);

                PreferenceHelper.write(getApplicationContext(),
                        "busline_json_info", busline_json_info);
            }
        } else {
            CXNTLoger.debug("getbusAllLine fail");
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Build.VERSION.SDK is the API level as a string; below 20 the app installs MultiDex
        // itself so classes in the secondary dex files can be loaded.
        if (Integer.parseInt(Build.VERSION.SDK) < 20) {
            MultiDex.install(this);
        }
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches; it
     * returns null when the system list is null or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }


    /**
     * Gives other code the application object as a plain Context; it returns null until onCreate
     * has set instance.
     */
    public static Context getInstance() {
        return instance;
    }
}
