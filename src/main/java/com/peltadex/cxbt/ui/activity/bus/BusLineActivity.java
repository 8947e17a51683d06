/*
 * Shows one bus line: its details, its stations in either a vertical list or a horizontal strip,
 * the live bus positions, and the route on a Baidu map. onCreate reads the line from the intent
 * and asks the presenter for the line detail in the current direction. Results come back through
 * showLineDetail and showStations, and the station refresh starts a Timer that polls bus states at
 * once and then every few seconds. Each poll result lands in showBusStates, which stores the list
 * and posts a message so the visible line view redraws on the main thread. Pausing stops the timer
 * and resuming restarts it.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.busline.BusLineDetailPresenter;
import com.peltadex.cxbt.mvp.busline.BusLineDetailView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.bus.reminder.BusTransReminderActivity;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.view.BusLineGroupView;
import com.peltadex.cxbt.ui.view.BusLineHorGroupView;
import com.peltadex.cxbt.ui.view.NoNetDialog;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BusLineActivity extends MvpActivity
        implements BusLineDetailView, BusLineGroupView.OnBusStationClickListener {
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_tab_top_right2)
    RelativeLayout commonRightArea;
    @Bind(R.id.common_tab_top_right_img2)
    ImageView topToggleBtn;

    @Bind(R.id.busline_end_station)
    TextView endStation;
    @Bind(R.id.busline_start_station)
    TextView startStation;
    @Bind(R.id.busline_time)
    TextView busTime;
    @Bind(R.id.busline_price)
    TextView busPrice;
    @Bind(R.id.busline_collect_btn)
    ImageButton collectBtn;

    @Bind(R.id.busline_left_area)
    ScrollView busLeftArea;
    @Bind(R.id.busline_right_area)
    LinearLayout busRightArea;
    @Bind(R.id.busline_map)
    MapView buslineMap;
    @Bind(R.id.busline_left_lineview)
    BusLineGroupView leftBusLineView;
    @Bind(R.id.busline_right_hor_view)
    BusLineHorGroupView rightBusLineView;
    @Bind(R.id.left_bus_state_list)
    RelativeLayout leftBusStateList;
    @Bind(R.id.bus_line_loading)
    AVLoadingIndicatorView loadingView;
    @Bind(R.id.bus_line_loading_area)
    LinearLayout loadingArea;

    /**
     * Read once in onCreate from the "bus_line_info" extra and dereferenced without null checks
     * throughout, so the launching intent must carry it.
     */
    private BusLineSimpleBean busLine;
    private BusLineDetailBean detail;

    /**
     * Null until showStations runs. Its coordinates are rewritten in place there, and the same
     * list is handed to the reminder screen.
     */
    private List<BusStationModel> stations;
    /**
     * Starts empty, and showBusStates replaces a null result with an empty list, so this field is
     * never null.
     */
    private List<BusStateInLineBean> busStates = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Holds "0" or "1". Every presenter request and both detail screens receive this value, so
     * switching direction changes all of them together.
     */
    private String upOrDown;
    private boolean collected = false;
    /**
     * Becomes true once the map callback has drawn the route. loadBusLine registers the callback
     * only while this is false.
     */
    private boolean mapLoaded = false;
    private MapUtils mapUtils;

    /**
     * A fresh Timer is built on every start, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set in onPause. onResume restarts polling only when this is set and a timer was created
     * earlier, so polling never begins on resume before the stations have loaded.
     */
    private boolean paused;
    /**
     * In milliseconds: the first poll runs immediately and later ones run every 3000 ms.
     */
    private int refreshInterval = 3000;

    Handler handler = new MessageHandler(this);

    /**
     * Holds the activity weakly so a queued message cannot keep a destroyed activity alive.
     * Messages that arrive after the activity is collected are simply ignored.
     */
    private static class MessageHandler extends Handler {
        WeakReference<BusLineActivity> activityRef;

        MessageHandler(BusLineActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BusLineActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Matches the message sent by showBusStates. It closes the loading dialog and
                    // redraws only whichever view is showing, judged by the left area's
                    // visibility.
                    case 10:
                        activity.hideLoading();
                        if (activity.busLeftArea.getVisibility() == View.VISIBLE) {
                            activity.refreshLeftStates();
                        } else {
                            activity.refreshRightStates();
                        }
                        break;
                }
            }

        }
    }

    /**
     * Passed to the no-network dialog. Reconnecting reloads the line and re-registers the map
     * callback if the map has not loaded yet, while the back action does nothing.
     */
    private NoNetDialog.NoNetListener noNetListener = new NoNetDialog.NoNetListener() {
        @Override
        public void backPressed() {

        }

        @Override
        public void reLink() {
            loadBusLine();
        }
    };

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.busline_activity);
        addNetDialogListener(noNetListener);
        mapUtils = new MapUtils();
        mapUtils.defaultMapStyle(buslineMap);
        loadingDialog = new LoadingDialog(this);
        // The screen always opens on direction "0".
        upOrDown = "0";
        busLine = (BusLineSimpleBean) getIntent().getSerializableExtra("bus_line_info");
        leftBusLineView.setOnStationClickListener(this);
        rightBusLineView.setOnStationClickListener(this);
        loadBusLine();
    }

    private void loadBusLine(){
        // A missing or empty line number skips the detail request, but the map callback is still
        // registered below.
        if (busLine.getBlNo() != null && !StringUtils.isEmpty(busLine.getBlNo())) {
            loadLine(busLine.getBlNo(), upOrDown);
        } else {
            CXNTLoger.debug("busLine id is empty");
        }
        if (!mapLoaded) {
            buslineMap.getMap().setOnMapLoadedCallback(new MapLoadedCallback(this));
        }
    }

    /**
     * The task runs on the Timer's own thread, and it reads upOrDown on every run. After
     * toggleUpOrDown, the next tick already polls the new direction.
     */
    private void startPolling() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ((BusLineDetailPresenter) mvpPresenter).loadBusStates(busLine.getBlNo(), upOrDown);
            }
        };
        // A zero delay makes the first request immediate, which refreshLine relies on to update
        // the screen at once.
        timer.schedule(timerTask, 0, refreshInterval);
    }

    /**
     * The timer field is left non-null after cancelling, so onResume can still tell that polling
     * had been started.
     */
    private void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }


    /**
     * Results arrive asynchronously through the view callbacks, not as a return value.
     */
    private void loadLine(String id, String upOrDown) {
        ((BusLineDetailPresenter) mvpPresenter).loadLineDetail(id, upOrDown);
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText(busLine.getBlName());
        commonRightArea.setVisibility(View.VISIBLE);
        // This is the same icon toggleMapOrList sets when it shows the vertical list.
        Glide.with(mActivity).load(R.mipmap.bus_detail_line_icon).into(topToggleBtn);
    }


    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("公交详情:" + busLine.getBlName());
        // A failure in the network check is only logged, so the polling restart below still
        // happens.
        try {
            judgeNet();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (timer != null && paused) {
            stopPolling();
            startPolling();
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公交详情:" + busLine.getBlName());
        // Stops polling while the screen is hidden. paused lets onResume know that it must restart
        // it.
        stopPolling();
        paused = true;
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops any further polls after destruction. The map view and map helper
        // are released before super.onDestroy.
        if (timer != null) {
            timer.cancel();
        }
        buslineMap.onDestroy();
        if (mapUtils != null) {
            mapUtils.destory();
        }
        mapUtils = null;
        super.onDestroy();
    }

    protected BusLineDetailPresenter buildPresenter() {
        return new BusLineDetailPresenter(this);
    }


    @OnClick(R.id.common_tab_top_right2)
    public void toggleMapOrList() {
        if (busLeftArea.getVisibility() == View.VISIBLE) {
            Glide.with(mActivity).load(R.mipmap.bus_detail_map_icon).into(topToggleBtn);
            busLeftArea.setVisibility(View.GONE);
            leftBusStateList.setVisibility(View.GONE);
            busRightArea.setVisibility(View.VISIBLE);
            refreshRightList();
            refreshLeftStates();
        } else {
            Glide.with(mActivity).load(R.mipmap.bus_detail_line_icon).into(topToggleBtn);
            busLeftArea.setVisibility(View.VISIBLE);
            leftBusStateList.setVisibility(View.VISIBLE);
            busRightArea.setVisibility(View.INVISIBLE);
            refreshLeftList();
            refreshRightStates();
        }
    }


    @OnClick(R.id.busline_bottom_upordown)
    public void toggleUpOrDown() {
        // Any value other than "0" becomes "0", so the field always stays within the two
        // directions.
        if (upOrDown.equals("0")) {
            upOrDown = "1";
        } else {
            upOrDown = "0";
        }
        // Only the line detail is reloaded here. The running timer picks up the new direction on
        // its next tick.
        loadLine(busLine.getBlNo(), upOrDown);
    }

    @OnClick(R.id.busline_collect_btn)
    public void ClickToggleCollect() {
        // collected decides whether this sends a cancel or an add request. It is kept current by
        // showLineDetail and setCollectState.
        if (!StringUtils.isEmpty(busLine.getBlNo())) {
            if (collected) {
                ((BusLineDetailPresenter) mvpPresenter).cancelLineCollect(busLine.getBlNo());
            } else {
                ((BusLineDetailPresenter) mvpPresenter).addLineCollect(busLine.getBlNo());
            }
        }
    }

    @OnClick(R.id.busline_bottom_alarm)
    public void setAlarm() {
        // Does nothing until stations are loaded. The list passed on already carries the
        // coordinates rewritten by showStations.
        if (stations != null && stations.size() > 0) {
            Intent intent = new Intent(BusLineActivity.this, BusTransReminderActivity.class);
            intent.putExtra("bus_station_list", (Serializable) stations);
            intent.putExtra("busline_no", busLine.getBlNo());
            intent.putExtra("busline_name", busLine.getBlName());
            intent.putExtra("busline_is_up_down", upOrDown);
            intent.putExtra("bus_startion_come_detail", detail);
            startActivity(intent);
        }
    }

    @OnClick(R.id.busline_bottom_refresh)
    public void refreshLine() {
        // If the network check throws, the dialog and the polling restart are skipped. Otherwise
        // the dialog stays up until the handler closes it when bus states arrive.
        try {
            judgeNet();
            showLoading();
            stopPolling();
            startPolling();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void refreshLeftList() {
        // Does nothing until stations exist. Restarting polling here makes the new view get fresh
        // bus states right away.
        if (stations != null) {
            stopPolling();
            startPolling();
            leftBusLineView.updateStations(stations);
            leftBusLineView.updateBusState(busStates);
        }
    }

    private void refreshRightList() {
        if (stations != null) {
            stopPolling();
            startPolling();
            rightBusLineView.updateStations(stations);
            rightBusLineView.updateBusState(busStates);
        }
    }

    private void refreshLeftStates() {
        // An empty poll result leaves the view's previous bus markers as they were.
        if (busStates != null && busStates.size() > 0) {
            leftBusLineView.updateBusState(busStates);
        }
    }

    private void refreshRightStates() {
        if (busStates != null && busStates.size() > 0) {
            rightBusLineView.updateBusState(busStates);
        }
    }

    private void showLoadingArea() {
        if (loadingArea != null && loadingView != null) {
            // Only runs when the area is GONE, so repeated calls do not restart the animation. It
            // slides in from one full height above, a Y offset of -1.0 of its own height, down to
            // 0 over 500 ms.
            if (loadingArea.getVisibility() == View.GONE) {
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        -1.0f, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(500);
                loadingArea.startAnimation(animation);
                loadingArea.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideLoadingArea() {
        if (loadingArea != null && loadingView != null) {
            if (loadingArea.getVisibility() == View.VISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, -1.0f);
                animation.setDuration(500);
                loadingArea.startAnimation(animation);
                // Hiding is delayed by 500 ms to match the slide-up, so the area stays visible
                // while it animates out instead of vanishing at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingArea.setVisibility(View.GONE);
                    }
                }, 500);
            }
        }
    }

    //--------------------------------------Call Back--------------------------------------
    @Override
    public void showLoading() {
        // Guarded because refreshLine and the poll callbacks may ask for the dialog while it is
        // already open or already closed.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLineDetailError(int code, String errorMessage) {
        toastShow(errorMessage);
    }

    @Override
    public void showLineDetail(ApiResponseResult<BusLineDetailBean> busLineDetailBean) {
        // Assumes getData is non-null. The collect flag from the server sets both the local state
        // and the star image.
        detail = busLineDetailBean.getData();
        collected = detail.isCollect();
        if (collected) {
            collectBtn.setImageResource(R.mipmap.bus_collect_selected);
        } else {
            collectBtn.setImageResource(R.mipmap.ic_grey_star);
        }
        busPrice.setText(detail.getBlPrice() + "元");
        // Joins the first and last departure times with a dash; for example, values 6:00 and 22:00
        // display as "6:00-22:00".
        busTime.setText(detail.getBlFirsttime() + "-" + detail.getBlEndtime());
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStations(ApiResponseResult<List<BusStationModel>> busStationListBeen) {
        stations = busStationListBeen.getData();
        if (stations != null) {
            // Each station's latitude and longitude are replaced in place with the pair LL.encode
            // returns: index 0 becomes the latitude and index 1 the longitude.
            for (int i = 0; i < stations.size(); i++) {
                BusStationModel station = stations.get(i);
                String[] latlon = LL.encode(station.getBsGpsLat(), station.getBsGpsLon());
                station.setBsGpsLat(latlon[0]);
                station.setBsGpsLon(latlon[1]);
            }
        }
        if (stations != null && stations.size() > 0) {
            // The last station is the destination and the first is the origin. For example, with
            // 12 stations, these are indices 11 and 0.
            endStation.setText(stations.get(stations.size() - 1).getBsName());
            startStation.setText(stations.get(0).getBsName());
        }
        refreshStationViews();
        // The loading area opened here is closed by hideLoadingArea when the first poll succeeds
        // or fails.
        showLoadingArea();
    }

    private void refreshStationViews() {
        if (busLeftArea.getVisibility() == View.VISIBLE) {
            refreshLeftList();
        } else {
            refreshRightList();
        }
        // Closes the dialog even when stations is null and no view was refilled.
        hideLoading();
    }


    @Override
    public void showStationError(int code, String errorMessage) {
        toastShow(errorMessage);
    }

    @Override
    public void showBusStates(List<BusStateInLineBean> busStateList) {
        // The view update is posted through the handler, so it runs on the main thread whatever
        // thread the poll result arrives on.
        Message msg = new Message();
        msg.what = 10;
        if (busStateList == null) {
            busStateList = new ArrayList<>();
        }
        busStates = busStateList;
        handler.sendEmptyMessage(10);
        hideLoadingArea();
    }

    @Override
    public void showBusStateError(int code, String errorMessage) {
        // Only the loading area is closed here. An open loading dialog stays up until a later poll
        // succeeds.
        hideLoadingArea();
    }

    @Override
    public boolean isLoggedIn() {
        return judgeLogin("收藏功能需要登录");
    }

    @Override
    public void setCollectState(boolean collect) {
        // Updates the star image and the toast first, then records the new state that the next tap
        // on the collect button will act on.
        if (collect) {
            collectBtn.setImageResource(R.mipmap.bus_collect_selected);
            toastShow("收藏成功");
        } else {
            collectBtn.setImageResource(R.mipmap.ic_grey_star);
            toastShow("取消成功");
        }
        this.collected = collect;
    }

    @Override
    public void showCollectError(int code, String errorMessage) {
        toastShow(errorMessage);
    }

    @Override
    public void onClickBusStation(BusStationModel station, boolean advOpen) {
        // Passes the current direction along with the station so that the detail screen shows the
        // same direction.
        Intent intent = new Intent(mActivity, BusStationDetailActivity.class);
        intent.putExtra("bus_station_number", station.getBsNo());
        intent.putExtra("busline_station_name", station.getBsName());
        intent.putExtra("intent_data", upOrDown);
        startActivity(intent);
    }

    @Override
    public void onClickADV(BusStationADV adv) {
        // An ad without a link is ignored. Otherwise the link is opened with an empty title.
        if (!TextUtils.isEmpty(adv.getAdvNamingLink())) {
            Intent intent = new Intent(mActivity, EmergencyPhoneActivity.class);
            intent.putExtra("link_value", adv.getAdvNamingLink());
            intent.putExtra("link_title", "");
            startActivity(intent);
        }
    }

    /**
     * Holds the activity weakly, like MessageHandler. It draws the route by searching for the
     * line's name with every "路" removed, then sets mapLoaded so that later reloads do not
     * register the callback again.
     */
    private static class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

        WeakReference<BusLineActivity> activityRef;

        MapLoadedCallback(BusLineActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onMapLoaded() {
            BusLineActivity activity = activityRef.get();
            if (activity != null) {
                activity.mapUtils.poiAndDrawBusLine(activity, activity.buslineMap.getMap(),
                        "包头", activity.busLine.getBlName().replace("路", ""));
                activity.mapLoaded = true;
            }
        }
    }
}
