/*
 * Drives the home tab: it renders a tile grid and banner from a JSON config cached in preferences,
 * opens a feature screen for the tapped tile, and shows rolling messages in the traffic header.
 * afterCreate calls refreshData, which replays any held messages, queues a handler message and
 * rebuilds the grid from the cache. A fresh config is requested only when a preference marker says
 * so or the user taps refresh. Scroll messages are fetched through FragmentHandler unless the
 * static hasScrollMessages flag says they already arrived. The presenter reports back through the
 * HomeConfigView callbacks, which release the refresh guard and update the views.
 */
package com.peltadex.cxbt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanScrollMessage;
import com.peltadex.cxbt.bean.ApiBeanTraffic;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.model.HomeConfig;
import com.peltadex.cxbt.model.model.HomeConfigBody;
import com.peltadex.cxbt.model.model.HomeConfigContent;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.homeconfig.HomeConfigPresenter;
import com.peltadex.cxbt.mvp.homeconfig.HomeConfigView;
import com.peltadex.cxbt.ui.activity.belovedcar.main.MyBelovedCar;
import com.peltadex.cxbt.ui.activity.bike.BikeMainActivity;
import com.peltadex.cxbt.ui.activity.bus.BusMainActivity;
import com.peltadex.cxbt.ui.activity.carwash.CarWashActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChepiaoMainActivity;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.activity.hotline.HotLineActivity;
import com.peltadex.cxbt.ui.activity.illegal.IllegalActivity;
import com.peltadex.cxbt.ui.activity.localservice.LocalServiceActivity;
import com.peltadex.cxbt.ui.activity.news.TodayNTActivity;
import com.peltadex.cxbt.ui.activity.parking.ParkingActivity;
import com.peltadex.cxbt.ui.activity.pickup.PickUpActivity;
import com.peltadex.cxbt.ui.activity.powermanager.PowerManagerActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargeMainActivity;
import com.peltadex.cxbt.ui.activity.specificbus.DemandBusMainActivity;
import com.peltadex.cxbt.ui.activity.taxi.TaxiMainActivity;
import com.peltadex.cxbt.ui.activity.timetable.TimeTableMainActivity;
import com.peltadex.cxbt.ui.activity.tourism.TourismMainActivity;
import com.peltadex.cxbt.ui.activity.trafficmap.TrafficMapActivity;
import com.peltadex.cxbt.ui.activity.user.PayQRCodeActivity;
import com.peltadex.cxbt.ui.activity.user.cardtticket.LoadWebActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.WalletMainActivity;
import com.peltadex.cxbt.ui.activity.video.VideoActivity;
import com.peltadex.cxbt.ui.activity.walk.WalkMapActivity;
import com.peltadex.cxbt.ui.view.HomeView;
import com.peltadex.cxbt.ui.view.traficheader.TraficHeader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends MvpFragment implements HomeConfigView {
    private ApiBeanTraffic traffic;
    /**
     * Last list delivered by the presenter, kept so refreshData can show it again without a new
     * request.
     */
    private List<ApiBeanScrollMessage> scrollMessages;
    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread; its
     * messages reach FragmentHandler, which holds the fragment only weakly.
     */
    private Handler handler = new FragmentHandler(this);
    private boolean resumed = false;
    // set once scroll messages were delivered; keeps the handler from requesting them again
    private static boolean hasScrollMessages = false;

    private Timer refreshTimer;
    private TimerTask refreshTimerTask;
    /**
     * Guard against overlapping config requests from the refresh button: it is set before
     * requestHomeConfig and cleared only by showHomeConfig or showConfigError, so a request that
     * never answers leaves later taps ignored.
     */
    private boolean refreshing;
    /**
     * Filled by HomeFragment$$ViewBinder, which writes these fields directly, so they must stay
     * non-private; they are null again after unbind.
     */
    @Bind(R.id.trafic_header)
    TraficHeader traficHeader;
    @Bind(R.id.home_configview)
    HomeView homeConfigView;

    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.home_toolbar_icon_card)
    ImageView ivCard;
    @Bind(R.id.home_toolbar_icon_pay)
    ImageView ivPay;
    @Bind(R.id.home_toolbar_icon_sao)
    ImageView ivSao;
    @Bind(R.id.home_toolbar_text_card)
    TextView tvCard;
    @Bind(R.id.home_toolbar_text_pay)
    TextView tvPay;
    @Bind(R.id.home_toolbar_text_sao)
    TextView tvSao;

    /**
     * Goes through newPresenter so a subclass can supply its own presenter; requestHomeConfig and
     * the handler cast the result to HomeConfigPresenter, so any replacement must be one.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("traficHeader", " homepageFragment onCreate: ");
    }

    protected HomeConfigPresenter newPresenter() {
        return new HomeConfigPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_new_view;
    }

    /**
     * Message 0 is only queued here, and FragmentHandler later asks the presenter for scroll
     * messages if none have arrived. refreshData queues another, and each is checked against
     * hasScrollMessages when it is handled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("traficHeader", " homepageFragment onViewCreated: ");
        handler.sendEmptyMessage(0);

    }


    /**
     * Dereferences bound views (collapsingToolbarLayout here, homeConfigView and others through
     * refreshData), so it relies on binding having already run.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        refreshData();
        setupAppBarListener();
        collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.bg_homepage_top));
        Log.e("traficHeader", " homepageFragment afterCreate: ");
    }

    private void setupAppBarListener() {


        // The bar starts collapsed, and the listener below turns each offset into a choice between
        // the pinned toolbar and the expanded header.
        mAppBarLayout.setExpanded(false);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开状态
                if (verticalOffset == 0) {
                    // At offset 0 the pinned toolbar is hidden and the expanded content gets full
                    // opacity.
                    toolbar.setVisibility(View.GONE);
                    setExpandedAlpha(255);

                }
                // 折叠状态
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    toolbar.setVisibility(View.VISIBLE);
                    setCollapsedAlpha(255);
                }
                // 中间状态
                else {

                    // Alpha falls one step per pixel scrolled. Offset -100 gives 155, so the
                    // toolbar stays hidden and expanded alpha is 155. Offset -300 on a 400-pixel
                    // range gives -45, so the toolbar shows and collapsed alpha is 300.
                    int alpha = 255 - Math.abs(verticalOffset);
                    if (alpha < 0) {
                        Log.e("alpha", alpha + "");
                        toolbar.setVisibility(View.VISIBLE);
                        setCollapsedAlpha(Math.abs(verticalOffset));
                    } else {
                        toolbar.setVisibility(View.GONE);
                        setExpandedAlpha(alpha);
                    }
                }
            }
        });
    }

    /**
     * Hook with an empty body here; the offset listener calls it with values from 0 to 255 while
     * the toolbar is hidden.
     */
    public void setExpandedAlpha(int alpha) {
    }

    /**
     * Empty hook called while the toolbar shows: 255 when fully collapsed, otherwise the absolute
     * offset, which is above 255 in that branch.
     */
    public void setCollapsedAlpha(int alpha) {
    }


    /**
     * The screen opens only when judgeLogin returns true.
     */
    @OnClick(R.id.home_toolbar_card)
    void clickToolbarCard() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, WalletMainActivity.class));
    }

    @OnClick(R.id.home_toolbar_pay)
    void clickToolbarPay() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, LoadWebActivity.class));
    }

    @OnClick(R.id.home_toolbar_sao)
    void clickToolbarSao() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, PayQRCodeActivity.class));
    }

    /**
     * Header buttons mirror the three toolbar buttons and open the same three screens under the
     * same login check.
     */
    @OnClick(R.id.home_head_card)

    void clickheadCard() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, WalletMainActivity.class));
    }

    @OnClick(R.id.home_head_pay)

    void clickheadrPay() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, LoadWebActivity.class));
    }

    @OnClick(R.id.home_head_sao)

    void clickheadSao() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, PayQRCodeActivity.class));
    }

    /**
     * Replays held scroll messages into the header, queues a message request and rebuilds the grid
     * from cache; replaying through showScrollMessages sets the static flag again.
     */
    public void refreshData() {
        if (traffic != null)
            Log.e("traficHeader", "setList: " + traffic.getList().size());
        if (scrollMessages != null)
            showScrollMessages(scrollMessages);
        sendRefreshMessage();
        setupConfigView();
    }


    /**
     * Renders the cached config first so the grid shows at once, and asks the server only when the
     * config_version preference holds the refresh marker. The cached config is null when nothing
     * was stored: updateViewByDatas receives it as is, while the banner is skipped.
     */
    private void setupConfigView() {
        HomeConfig config = loadCachedConfig();
        homeConfigView.setHomeItemClickListener(new HomeView.HomeItemClickListener() {
            @Override
            public void clickItem(HomeConfigContent content) {
                openHomeItem(content);
            }

            @Override
            public void clickRefreshButton() {
                if (!refreshing) {
                    refreshing = true;
                    requestHomeConfig();
                }
            }
        });
        homeConfigView.updateViewByDatas(config);
        if (config != null) {
            traficHeader.addPages(extractImageUrls(config.getHOME_BODY()));
            traficHeader.restartTimer();
        }
        String config_version = PreferenceHelper.readString(mActivity, "config_version");
        // Compares against a fixed marker string; any other value, or none, keeps the cached grid
        // without a request.
        if (null != config_version && config_version.equals("need_refeash_home_config")) {
            requestHomeConfig();
        }
    }

    /**
     * Banner URLs come only from the first body section, and entries with a null or empty IMAGE
     * are skipped. Returns null for a null or empty body list or null content, and an empty list
     * when no entry has an image: contents with images "a", "" and null give ["a"].
     */
    private ArrayList<String> extractImageUrls(List<HomeConfigBody> datas) {
        if (datas == null || datas.isEmpty()) return null;
        HomeConfigBody bodyContent = datas.get(0);
        List<HomeConfigContent> contentDatas = bodyContent.getCONTENT();
        if (contentDatas == null) return null;
        ArrayList<String> images = new ArrayList<>();
        for (HomeConfigContent data : contentDatas) {
            String image = data.getIMAGE();
            if (!TextUtils.isEmpty(image)) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Sends the current time from SystemTool.getDataTime with the request; the cast fails if
     * createPresenter returned another presenter type.
     */
    public void requestHomeConfig() {
        ((HomeConfigPresenter) mvpPresenter).loadHomeConfig(SystemTool.getDataTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each resume-to-pause span
        // is reported for that name.
        MobclickAgent.onPageStart("首页");
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        resumed = false;
    }

    private void sendRefreshMessage() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("traficHeader", " homepageFragment onDestroy: ");
    }

    /**
     * Stops the header's own timer and empties its pages so a recreated view starts without stale
     * banners, and resets the static flag so the next view asks for scroll messages again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (refreshTimer != null && refreshTimerTask != null) {
            refreshTimer.cancel();
            refreshTimerTask.cancel();
            refreshTimer = null;
            refreshTimerTask = null;
        }
        if (traficHeader != null) {
            traficHeader.destoryTimer();
            traficHeader.clearPages();
        }
        hasScrollMessages = false;
        Log.e("traficHeader", " homepageFragment onDestroyView: ");
    }


    /**
     * Tiles whose AUTH is "1" need login first; any other value, including null or empty, opens
     * directly. The ACTION type then picks the screen by exact, case-sensitive string match, and a
     * type matching no branch opens nothing. The CAR branch checks login even when AUTH does not
     * ask for it.
     */
    private void openHomeItem(HomeConfigContent content) {
        String item_type = content.getACTION().getTYPE();
        if (!StringUtils.isEmpty(content.getAUTH()) && content.getAUTH().equals("1")) {
            if (!judgeLogin(getActivity())) {
                return;
            }
        }
        if (item_type.equals("BUS")) {
            //公交
            getActivity().startActivity(new Intent(getActivity(), BusMainActivity.class));
        } else if (item_type.equals("CAMERA")) {
            //监控
            getActivity().startActivity(new Intent(getActivity(), VideoActivity.class));
        } else if (item_type.equals("ENERGY")) {
            //能源
            getActivity().startActivity(new Intent(getActivity(), PowerManagerActivity.class));
        } else if (item_type.equals("BIKE")) {
            //公共自行车
            getActivity().startActivity(new Intent(getActivity(), BikeMainActivity.class));
        } else if (item_type.equals("TAXI")) {
            //出租车
            getActivity().startActivity(new Intent(getActivity(), TaxiMainActivity.class));
        } else if (item_type.equals("TICKET")) {
            //车票
            getActivity().startActivity(new Intent(getActivity(), ChepiaoMainActivity.class));
        } else if (item_type.equals("MOMENTLIST")) {
            //图文公交
            getActivity().startActivity(new Intent(getActivity(), TimeTableMainActivity.class));
        } else if (item_type.equals("ROADSTATUS")) {
            //路况images
        } else if (item_type.equals("TRAFFICIMAGE")) {
            //旅游
            getActivity().startActivity(new Intent(getActivity(), TourismMainActivity.class));
        } else if (item_type.equals("96196")) {
            //热线
            getActivity().startActivity(new Intent(getActivity(), HotLineActivity.class));
        } else if (item_type.equals("LINK")) {
            //应急电话
            Intent intent = new Intent(getActivity(), EmergencyPhoneActivity.class);
            // The tile's action value and title travel under link_value and link_title; the
            // TODAYNT branch passes the same two keys.
            intent.putExtra("link_value", content.getACTION().getVALUE());
            intent.putExtra("link_title", content.getTITLE());
            getActivity().startActivity(intent);
        } else if (item_type.equals("CBUS")) {
            //定制巴士
            getActivity().startActivity(new Intent(getActivity(), DemandBusMainActivity.class));
        } else if (item_type.equals("TODAYNT")) {
            //今日NT
            Intent intent = new Intent(getActivity(), TodayNTActivity.class);
            intent.putExtra("link_value", content.getACTION().getVALUE());
            intent.putExtra("link_title", content.getTITLE());
            getActivity().startActivity(intent);
        } else if (item_type.equals("ILLEGALQUERY")) {
            //违章
            getActivity().startActivity(new Intent(getActivity(), IllegalActivity.class));
        } else if (item_type.equals("PARKING")) {
            //停车
            getActivity().startActivity(new Intent(getActivity(), ParkingActivity.class));
        } else if (item_type.equals("PICKUP")) {
            //揽件
            getActivity().startActivity(new Intent(getActivity(), PickUpActivity.class));
        } else if (item_type.equals("TRAFFIC")) {
            //实时路况地图
            getActivity().startActivity(new Intent(getActivity(), TrafficMapActivity.class));
        } else if (item_type.equals("RECHARGE")) {
            //充值
            getActivity().startActivity(new Intent(getActivity(), RechargeMainActivity.class));
        } else if (item_type.equals("CAR")) {
            //车辆信息
            if (judgeLogin(getActivity()))
                getActivity().startActivity(new Intent(getActivity(), MyBelovedCar.class));
        } else if (item_type.equals("CARWASH")) {
            //洗车保养
            getActivity().startActivity(new Intent(getActivity(), CarWashActivity.class));
        } else if (item_type.equals("WALK")) {
            //步行导航
            getActivity().startActivity(new Intent(getActivity(), WalkMapActivity.class));
        } else if (item_type.equals("QRCODE")) {
            //二维码支付
            getActivity().startActivity(new Intent(getActivity(), PayQRCodeActivity.class));
        } else if (item_type.equals("LOCALSERVICE")) {
            //本地服务
            getActivity().startActivity(new Intent(getActivity(), LocalServiceActivity.class));
        }
    }

    /**
     * Gson returns null for a null string, so with nothing stored this yields null; text that is
     * not valid JSON makes fromJson throw instead.
     */
    private HomeConfig loadCachedConfig() {
        String content = PreferenceHelper.readString(mActivity, "homepage_config");
        HomeConfig o = new Gson().fromJson(content, HomeConfig.class);
        return o;
    }

    /**
     * Clearing the flag lets the next handler message ask for scroll messages again.
     */
    @Override
    public void showEmptyScrollMessages() {
        hasScrollMessages = false;
    }

    /**
     * Releases the refresh guard and renders the view with null data; the cached config and the
     * banner stay as they were.
     */
    @Override
    public void showConfigError() {
        refreshing = false;
        homeConfigView.updateViewByDatas(null);
    }

    /**
     * Renders the fresh config and releases the guard; it neither writes the config to the
     * preference cache nor rebuilds the banner images.
     */
    @Override
    public void showHomeConfig(HomeConfig datas) {
        refreshing = false;
        homeConfigView.updateViewByDatas(datas);
    }

    @Override
    public void showScrollMessages(List<ApiBeanScrollMessage> datas) {
        // The flag is static, so once any instance receives messages, every HomeFragment skips the
        // request until onDestroyView or showEmptyScrollMessages clears it. appendHint receives
        // the list each time, including replays from refreshData.
        hasScrollMessages = true;
        this.scrollMessages = datas;
        traficHeader.appendHint(datas);
    }

    /**
     * Static nested class with a weak reference, so queued messages don't keep a destroyed
     * fragment reachable.
     */
    private static class FragmentHandler extends Handler {

        WeakReference<HomeFragment> fragmentRef;

        FragmentHandler(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<HomeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message when the fragment was collected, the presenter is not yet created,
            // or messages already arrived; the message's what value is not read.
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            if (fragment.mvpPresenter == null) return;
            if (!hasScrollMessages)
                ((HomeConfigPresenter) (fragment.mvpPresenter)).loadScrollMessages();
        }

    }
}
