/*
 * Hosts the main tabbed screen and runs a few startup tasks. onCreate builds a FragmentTabHost
 * whose tab ids, icons and fragment classes come from parallel arrays in HomePageTabDb. It then
 * starts the reminder service, fetches the advertisement and runs the update check. Other methods
 * find fragments by their tab text, casting index 0 to HomeFragment and index 1 to
 * LocalLoopFragment. On each resume a local-broadcast receiver is registered, and it forwards
 * refreshes to the second tab. The back key goes to that tab first, and only then to the
 * double-press exit rule.
 */
package com.peltadex.cxbt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.ApiBeanAdvertise;
import com.peltadex.cxbt.common.update.AppVersionInfo;
import com.peltadex.cxbt.common.update.UpdateHelper;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.naviutuils.NaviUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.service.ReminderService;
import com.peltadex.cxbt.ui.fragment.HomeFragment;
import com.peltadex.cxbt.ui.fragment.LocalLoopFragment;
import com.peltadex.cxbt.ui.view.HomePageTabDb;
import com.peltadex.cxbt.ui.view.NoNetDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageActivity extends MvpActivity implements TabHost.OnTabChangeListener {

    private FragmentTabHost tabHost;
    private IntentFilter intentFilter;
    private UpdateReceiver updateReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private ApiStores apiStores;
    /**
     * Time in ms of the last back press that showed the exit hint. It is zero until the first
     * press, so the first press always falls outside the 2-second window.
     */
    private long lastBackPressTime;
    private UpdateChecker updateChecker;


    /**
     * Handed to the no-network dialog; reLink reloads the home tab's data, and backPressed does
     * nothing.
     */
    private final NoNetDialog.NoNetListener noNetListener = new NoNetDialog.NoNetListener() {
        @Override
        public void backPressed() {

        }

        @Override
        public void reLink() {
            // The home tab is found under the first tab text, which initTabs used as its tab id
            // and fragment tag.
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomePageTabDb.getTabsTxt()[0]);
            homeFragment.refreshData();
        }
    };

    private void startUpdateCheck(UpdateChecker updateChecker) {
        updateChecker.checkAppUpdate();
    }

    private void loadAdvertisement() {
        fetchAdvertisement();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        setNoNetDialogType(NoNetDialog.TYPE.FULLSCREEN);
        apiStores = AppClient.retrofit().create(ApiStores.class);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed in R.id.contentLayout by the support fragment manager; setup
        // must run before initTabs adds any tab.
        tabHost.setup(HomePageActivity.this, getSupportFragmentManager(),
                R.id.contentLayout);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(this);
        initTabs();

        startService(new Intent(HomePageActivity.this, ReminderService.class));

        addNetDialogListener(noNetListener);

        loadAdvertisement();

        updateChecker = new UpdateChecker(this);
        startUpdateCheck(updateChecker);
        new NaviUtils().preInit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This runs on every resume, and registerUpdateReceiver first drops the previous receiver.
        // Nothing unregisters it on pause, so broadcasts still reach the fragment while the
        // activity is in the background.
        registerUpdateReceiver();
        // Exceptions from the network check are printed and swallowed, so resume always completes.
        try {
            judgeNet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    private void fetchAdvertisement() {
        // Sends the locally cached advertisement version. The result is handled on the main thread
        // by handleAdvertise, while failures are only logged.
        apiStores.getAdvertisement(SPHelper.newInstance(CXNTApplication.instance).getCacheAdvertisementVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberCallBack(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleAdvertise((ApiResponseResult<ApiBeanAdvertise>) o);
            }

            // Acts on the result code. "-1" clears the cached advertisement whether or not the
            // result reports success, and "200" on a successful result caches the new image and
            // version. Any other code leaves the cache as it is.
            public void handleAdvertise(ApiResponseResult<ApiBeanAdvertise> apiResponseResult) {
                if (apiResponseResult.isSuccess()) {
                    if ("-1".equals(apiResponseResult.getCode())) {
                        cacheAdvertiseImage(null, null);
                    } else if ("200".equals(apiResponseResult.getCode())) {
                        cacheAdvertiseImage(apiResponseResult.getData().getAdvImg(), apiResponseResult.getData().getAdvVer());
                    }
                } else {
                    if ("-1".equals(apiResponseResult.getCode())) {
                        cacheAdvertiseImage(null, null);
                    }
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
            }
        }));
    }

    /**
     * An empty or null version resets the cache to an empty image and version "0", and a version
     * equal to the cached one does nothing. Any other version downloads the image with Glide.
     * Example: cached "3" and server "4" triggers a download, while server "3" is skipped.
     */
    private void cacheAdvertiseImage(final String url, final String version) {
        if (TextUtils.isEmpty(version)) {
            SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).cacheAdvertise("", "0");
        } else if (!version.equals(SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).getCacheAdvertisementVersion())) {
            Glide.with(this).load(url).asBitmap().into((SimpleTarget<Bitmap>) new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                    // Saves the bitmap to the media store with the version as its title. The
                    // returned URI string is cached if it is non-empty; otherwise the remote URL
                    // is cached, so the new version is recorded once the image has loaded.
                    String uri = MediaStore.Images.Media.insertImage(HomePageActivity.this.getContentResolver(),
                            bitmap, version + "", "description");
                    HomePageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory() + uri)));
                    if (!TextUtils.isEmpty(uri)) {
                        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).cacheAdvertise(uri, version);
                    } else {
                        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).cacheAdvertise(url, version);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed and the update helper released before super.onDestroy.
        unregisterUpdateReceiver();
        apiStores = null;
        UpdateHelper.newInstance().onDestory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The second tab's fragment gets the press first, and refreshFlyImage returning true means
        // it consumed it. Default handling runs only otherwise, or when that fragment was never
        // added.
        LocalLoopFragment localLoopFragment = (LocalLoopFragment) getSupportFragmentManager().findFragmentByTag(HomePageTabDb.getTabsTxt()[1]);
        if (localLoopFragment != null) {
            boolean backHandle = localLoopFragment.refreshFlyImage();
            if (!backHandle) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Tab i uses text i as both its id and fragment tag, indicator i and fragment class i, so
     * HomePageTabDb's arrays must share length and order.
     */
    private void initTabs() {
        String[] tabtxt = HomePageTabDb.getTabsTxt();
        for (int i = 0; i < tabtxt.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabtxt[i]).setIndicator(
                    createTabView(i));
            tabHost.addTab(tabSpec, HomePageTabDb.getFragments()[i], null);
            tabHost.setTag(i);
        }
    }

    /**
     * Only index 0 starts highlighted, with the light icon and red text, matching the first tab
     * being current after setup. Later changes are painted by updateTabIcons using color resources
     * instead.
     */
    private View createTabView(final int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs,
                null);
        TextView tv = (TextView) view.findViewById(R.id.tvTab);
        tv.setText(HomePageTabDb.getTabsTxt()[index]);
        if (index == 0) {
            ((TextView) view.findViewById(R.id.tvTab)).setTextColor(Color.RED);
            ((ImageView) view.findViewById(R.id.ivImg))
                    .setImageResource(HomePageTabDb.getTabsImgLight()[index]);
        } else {
            ((ImageView) view.findViewById(R.id.ivImg))
                    .setImageResource(HomePageTabDb.getTabsImg()[index]);
        }
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        updateTabIcons();
    }

    /**
     * Repaints every indicator: the current tab gets the light icon and blue text, and all others
     * get the normal icon and gray text. Child j is matched to image index j.
     */
    private void updateTabIcons() {
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int j = 0; j < tabWidget.getChildCount(); j++) {
            View v = tabWidget.getChildAt(j);
            ImageView img = (ImageView) v.findViewById(R.id.ivImg);
            if (j == tabHost.getCurrentTab()) {
                ((TextView) v.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.font_tab_bule_text));
                img.setImageResource(HomePageTabDb.getTabsImgLight()[j]);
            } else {
                ((TextView) v.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.foot_txt_gray));
                img.setImageResource(HomePageTabDb.getTabsImg()[j]);
            }
        }
    }


    /**
     * Holds the activity weakly, so the registration kept by the application-wide
     * LocalBroadcastManager does not keep it reachable. Broadcasts arriving after the activity is
     * collected are ignored.
     */
    private static class UpdateReceiver extends BroadcastReceiver {
        final WeakReference<HomePageActivity> activityRef;

        UpdateReceiver(HomePageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            HomePageActivity host = activityRef.get();
            if (host == null) return;
            // "update_channel" passes the list in "had_focus_Channel" to the second tab, and
            // "update_looplist" reloads its current page. "update_home_config" triggers nothing,
            // and each step is skipped when the fragment or list is missing.
            if (intent.getAction().equals("update_channel")) {
                LocalLoopFragment localLoopFragment = (LocalLoopFragment) host.getSupportFragmentManager().findFragmentByTag(HomePageTabDb.getTabsTxt()[1]);

                List list = (List) intent.getSerializableExtra("had_focus_Channel");
                if (localLoopFragment != null && list != null)
                    localLoopFragment.reloadChannels(list);

            } else if (intent.getAction().equals("update_looplist")) {
                LocalLoopFragment localLoopFragment = (LocalLoopFragment) host.getSupportFragmentManager().findFragmentByTag(HomePageTabDb.getTabsTxt()[1]);
                if (localLoopFragment != null) localLoopFragment.reloadCurrentPage();
            } else if (intent.getAction().equals("update_home_config")) {
            }
        }


    }


    private void registerUpdateReceiver() {
        // onResume runs repeatedly; drop the receiver from the previous resume first
        unregisterUpdateReceiver();
        intentFilter = new IntentFilter("update_channel");
        intentFilter.addAction("update_looplist");
        intentFilter.addAction("update_home_config");
        updateReceiver = new UpdateReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        localBroadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Does nothing until registerUpdateReceiver has run once, since both fields start null.
     */
    private void unregisterUpdateReceiver() {
        if (localBroadcastManager != null && updateReceiver != null)
            localBroadcastManager.unregisterReceiver(updateReceiver);
    }


    // Back key: first press shows a hint, a second press within 2 seconds finishes
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocalLoopFragment localLoopFragment = (LocalLoopFragment) getSupportFragmentManager().findFragmentByTag(HomePageTabDb.getTabsTxt()[1]);
            if (localLoopFragment != null && localLoopFragment.refreshFlyImage()) {
                return true;
            }

            // Example: with the hint shown at 10000 ms, a press at 11500 gives 1500, not over
            // 2000, so the activity finishes. A press at 13000 gives 3000, which shows the hint
            // again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        // Other keys return false without calling super, so they are reported as unhandled.
        return false;
    }

    private static class UpdateChecker {
        final WeakReference<HomePageActivity> activityRef;

        UpdateChecker(HomePageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private void checkAppUpdate() {
            if (activityRef != null && activityRef.get() != null) {
                // The check runs only while the stored choice is still "app_update_none", which is
                // also the default. cancelUpdate stores "app_update_dont_update", so after a
                // cancel, later launches skip the check.
                String saveState = PreferenceHelper.readString(activityRef.get().getApplicationContext(), "app_update_select_state", "app_update_none");
                if (!StringUtils.isEmpty(saveState) && saveState.equals("app_update_none"))
                    UpdateHelper.newInstance().init().checkNewVersion(activityRef.get(), new UpdateHelper.UpdateCheckCallback() {

                        @Override
                        public void getNewestInfo(AppVersionInfo info) {
                            if (info.isNewest()) {

                            }
                        }

                        @Override
                        public void getNewestInfoFail() {

                        }

                        @Override
                        public void cancelUpdate() {
                            PreferenceHelper.write(activityRef.get().getApplicationContext(), "app_update_select_state", "app_update_dont_update");
                        }
                    });
            }
        }
    }


}
