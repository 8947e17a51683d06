/*
 * Launcher screen that first sets up the push, map and WeChat SDKs, then either forwards a
 * first-time user to WelcomeGuideActivity or shows a splash image. In the second case,
 * AdvertiseLoader runs after 2 s, loads the cached advert URL or a default image, reveals the
 * container and starts a chain of one-second CountdownRunnables that ends in openHomePage. Tapping
 * the container skips straight to the home page. Both runnables hold the activity weakly and stop
 * once running is false, which onDestroy sets. It also receives WeChat responses through
 * onNewIntent and toasts their outcome.
 */
package com.peltadex.cxbt.ui.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.util.IMMLeaks;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 广告页
 */
public class SplashActivity extends Activity implements IWXAPIEventHandler {

    private LinearLayout adContainer;
    private ImageView adImage;
    private TextView countdownText;

    /**
     * Counts 3, 2, 1, 0 on screen, and reaching -1 triggers the jump; a tap sets it to -100 to
     * cancel that automatic jump.
     */
    private int countdown = 3;

    /**
     * Advert image URL read from SPHelper's cache; when empty, the default advert image is used.
     */
    private String cachedAdvertise;

    /**
     * Cleared in onDestroy so that a pending AdvertiseLoader does nothing. CountdownRunnable
     * checks it as well.
     */
    private boolean running = true;

    /**
     * Set to this in onCreate; the static runnables use it as Glide's context.
     */
    private Activity activity;

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        activity = this;

        // 初始化百度地图SDK
        SDKInitializer.initialize(CXNTApplication.instance.getApplicationContext());

        // 向微信注册应用
        try {
            // The app id comes from the manifest meta-data key "pay_wx_appid"; if that lookup
            // throws, the exception is only printed and registration is skipped.
            wxApi = WXAPIFactory.createWXAPI(this, SystemTool.getMetaData(this, "pay_wx_appid"), false);
            wxApi.registerApp(SystemTool.getMetaData(this, "pay_wx_appid"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        running = true;

        // 判断是否为首次打开
        boolean firstOpen = PreferenceHelper.readBoolean(this, "first_open");

        if (!firstOpen) { // 首次打开，显示引导页
            // 转向引导页面
            Intent intent = new Intent(this, WelcomeGuideActivity.class);
            startActivity(intent);
            // Finishing here keeps the splash screen out of the back stack behind the guide.
            finish();

        } else {
            setContentView(R.layout.activity_splash);

            adImage = (ImageView) findViewById(R.id.iv_splash);
            countdownText = (TextView) findViewById(R.id.tv_splash);
            adContainer = (LinearLayout) findViewById(R.id.ct_splash);

            findViewById(R.id.ct_splash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves countdown outside the -4..-1 window, so a CountdownRunnable that is
                    // still pending does not start a second jump after this one.
                    countdown = -100;
                    jumpAfterDelay(0);
                }
            });

            Resources res = getResources();
            // guide_1 is shown at once, until the advert replaces it 2 s later.
            Drawable drawable = ImageUtils.decodeLargeResourceImage(res, R.mipmap.guide_1);
            adImage.setImageDrawable(drawable);

            // 读出本地缓存的广告数据
            SPHelper spHelper = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext());
            cachedAdvertise = spHelper.getCacheAdvertise();

            if (!TextUtils.isEmpty(cachedAdvertise)) {
            }

            // 加载初始的广告数据
            new Handler().postDelayed(new AdvertiseLoader(this), 2000);

        }

    }

    private static class AdvertiseLoader implements Runnable {
        final WeakReference<SplashActivity> activityRef;

        AdvertiseLoader(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SplashActivity activity = activityRef.get();
            // A collected activity or a cleared running flag makes this a no-op, so no view is
            // touched after onDestroy.
            if (activity != null && activity.running) {
                if (!TextUtils.isEmpty(activity.cachedAdvertise)) {
                    Glide
                            .with(activity.activity)
                            .load(activity.cachedAdvertise)
                            .signature(new StringSignature(UUID.randomUUID().toString()))
                            .error(R.mipmap.default_advertise)
                            .centerCrop()
                            .into(activity.adImage);
                } else {
                    Glide
                            .with(activity.activity)
                            .load(Integer.valueOf(R.mipmap.default_advertise))
                            .signature(new StringSignature(UUID.randomUUID().toString()))
                            .centerCrop()
                            .into(activity.adImage);

                }

                activity.adContainer.setVisibility(View.VISIBLE);

                activity.startCountdown();
            }
        }
    }

    private static class CountdownRunnable implements Runnable {
        final WeakReference<SplashActivity> activityRef;

        CountdownRunnable(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SplashActivity activity = activityRef.get();
            if (activity == null || !activity.running) {
                return;
            }

            // Example: starting from 3, the runs show 3, 2, 1 and 0 one second apart, then the run
            // that sees -1 opens the home page. With the 2 s initial delay, that is about 7 s
            // after onCreate.
            if (activity.countdown >= 0) {
                activity.countdownText.setText(String.valueOf(activity.countdown));

                activity.countdown--;

                activity.startCountdown();

            } else {
                // Only values from -4 to -1 jump; the -100 set by a tap falls outside this range,
                // so the chain simply ends.
                if (activity.countdown > -5 && activity.countdown < 0) {
                    activity.jumpAfterDelay(0);
                }
            }
        }
    }

    private void startCountdown() {
        new Handler().postDelayed(new CountdownRunnable(this), 1000);
    }

    /**
     * Callers pass 0, which still posts the jump to run after the current message instead of
     * inline.
     */
    private void jumpAfterDelay(long delay) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openHomePage();
            }
        }, delay);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("广告页");
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("广告页");
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown so that any runnable still queued returns without touching
        // released views.
        running = false;

        super.onDestroy();

        IMMLeaks.fixFocusedViewLeak(CXNTApplication.instance);

        ImageUtils.releaseImageViewResouce(adImage);
    }

    private void openHomePage() {
        Intent intent = new Intent(this, HomePageActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Lets the WeChat SDK parse the new intent and call back onReq or onResp on this activity.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";

        // Maps the response code to a short toast: success, cancelled, denied, or unknown for
        // every other code.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "拒绝";
                break;
            default:
                result = "不知名";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }
}
