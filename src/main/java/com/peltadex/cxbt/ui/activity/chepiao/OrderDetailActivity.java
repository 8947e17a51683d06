/*
 * Shows one ticket order and counts down the time left to pay for it. onCreate prepares a
 * one-second timer task without scheduling it, sets up pull-to-refresh, then asks
 * OrderDetailPresenter to load the order whose id arrives under the "intent_data" extra. The
 * presenter answers through the OrderDetailView callbacks: showOrderInfo fills the labels, derives
 * remainingMillis from the creation time and starts the timer once, while the status callbacks set
 * the status text and show or hide the pay bar. Timer ticks change remainingMillis on the timer
 * thread and update the screen through runOnUiThread until the time runs out.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.common.paylibs.PayPrepareActivity;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.booking.order.OrderDetailPresenter;
import com.peltadex.cxbt.mvp.booking.order.OrderDetailView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class OrderDetailActivity extends MvpActivity implements OrderDetailView {
    @Bind(R.id.tv_order_detail_id)
    TextView tvId;
    @Bind(R.id.tv_order_detail_ordertime)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_detail_status)
    TextView tvStatus;
    @Bind(R.id.tv_order_detail_lasttime)
    TextView tvLastTime;
    @Bind(R.id.tv_order_detail_start)
    TextView tvStart;
    @Bind(R.id.tv_order_detail_end)
    TextView tvEnd;
    @Bind(R.id.tv_order_detail_starttime)
    TextView tvStartTime;
    @Bind(R.id.tv_order_detail_trans_name)
    TextView tvTransName;
    @Bind(R.id.tv_order_detail_nomal_tik_info)
    TextView tvNomalTikInfo;
    @Bind(R.id.tv_order_detail_child_tik_info)
    TextView tvChildTikInfo;
    @Bind(R.id.tv_order_detail_trans_ord_time)
    TextView tvOrdTime;
    @Bind(R.id.tv_order_detail_child_nums)
    TextView tvChildNums;
    @Bind(R.id.tv_order_detail_insurance)
    TextView tvInsurance;
    @Bind(R.id.tv_order_detail_sit_num)
    TextView tvSitNum;
    @Bind(R.id.tv_order_detail_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_order_detail_qupiaoren_name)
    TextView tvqQupiaorenName;
    @Bind(R.id.tv_order_detail_qupiaoren_id_card)
    TextView tvQupiaorenIdCard;
    @Bind(R.id.tv_order_detail_qupiaoren_phone)
    TextView tvQupiaorenPhone;
    @Bind(R.id.tv_order_detail_teach)
    TextView tvTeach;

    @Bind(R.id.ct_order_detail_paying)
    LinearLayout ctPaying;
    @Bind(R.id.sw_order_detail)
    SwipeRefreshLayout swLayout;
    @Bind(R.id.sc)
    NestedScrollView sc;
    private float swOffset;
    private Timer refreshTimer;
    private TimerTask countdownTask;
    /**
     * -2000 marks that no remaining time has been computed yet. showPayButton treats that value
     * like positive time, so the pay bar can appear before the order info arrives; a failed parse
     * sets it to 0 instead.
     */
    private long remainingMillis = -2000l;
    /**
     * Set once the timer is scheduled, and also in onDestroy, so a showOrderInfo that arrives
     * after destruction skips schedule, since refreshTimer is null by then.
     */
    private boolean countdownStarted = false;

    @Override
    protected MvpPresenter createPresenter() {
        return createDetailPresenter();
    }

    @OnClick(R.id.tv_order_detail_cancel)
    void cancel(){
        ((OrderDetailPresenter) mvpPresenter).cancelOrder();
    }

    @OnClick(R.id.tv_order_detail_paynow)
    void payNow(){
        ((OrderDetailPresenter) mvpPresenter).showCachedOrder();
    }


    /**
     * Kept apart from createPresenter so a subclass can supply its own OrderDetailPresenter; the
     * casts of mvpPresenter in this class need that type.
     */
    protected OrderDetailPresenter createDetailPresenter(){
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        defaultToolbar("车票订单");
        initCountdown();
        initSwipeRefresh();
        swOffset = getResources().getDimension(R.dimen.sw_offset);
        ((OrderDetailPresenter) mvpPresenter).loadOrder(getIntent().getStringExtra("intent_data"));
        showCommonLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("车票订单");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("车票订单");
    }

    @Override
    protected void onDestroy() {
        countdownStarted = true;
        cancelCountdown();
        super.onDestroy();
    }

    private void initSwipeRefresh() {
        defaultSwipeLayout(swLayout);
        sc.setNestedScrollingEnabled(true);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderDetailPresenter) mvpPresenter).refresh();
            }
        });
    }

    private void initCountdown() {
        refreshTimer = new Timer();
        // Each tick subtracts a second on the timer thread and posts the display work to the main
        // thread. With schedule(task, 0, 1000) the first tick runs at once: if 90000 ms remain,
        // the label first shows 89000, and the ninetieth tick brings the value to 0, which takes
        // the else branch.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                remainingMillis -= 1000;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (remainingMillis > 0) {
                            if (tvLastTime != null)
                                tvLastTime.setText(StringUtils.time2String(remainingMillis));
                        } else {
                            // Time is up (0 or below): hide the pay bar, then stop the timer so
                            // later ticks do not come back here.
                            onPayTimeout();
                            cancelCountdown();
                        }
                    }
                });
            }
        };
    }

    private void cancelCountdown() {
        // Timer and task are cancelled and released only when both exist. When either is already
        // null, both fields are just cleared without cancelling, so a second call does nothing
        // more than clear them again.
        if (refreshTimer != null && countdownTask != null) {
            refreshTimer.cancel();
            countdownTask.cancel();
            refreshTimer = null;
            countdownTask = null;
        }else{
            refreshTimer =null ;
            countdownTask =null;
        }
    }


    @Override
    public void hideLoading() {
        // Ends both loading indicators, whichever of them is running: the pull-to-refresh spinner
        // and the dialog shown in onCreate.
        if(swLayout.isRefreshing()){
            swLayout.setRefreshing(false);
        }
        hideCommonLoadingDialog();
    }

    @Override
    public void showTimeout() {
        ctPaying.setVisibility(View.GONE);
        tvStatus.setText("支付超时");
    }

    @Override
    public void showCountdown(String time) {
    }

    /**
     * Converts a yyyyMMdd string to a month-and-day label. If parsing throws ParseException, the
     * "未知时间" fallback is returned instead.
     */
    private String formatTravelDate(String origin) {
        String date = "未知时间";
        try {
            SimpleDateFormat smf = new SimpleDateFormat("yyyyMMdd");
            date = new SimpleDateFormat("MM月dd日").format(smf.parse(origin));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    @Override
    public void showOrderInfo(OrderBean bean) {
        tvId.setText(bean.getOrdCode());
        tvOrderTime.setText(bean.getTK_CREATETIME());//订单生成时间
        tvStart.setText(bean.getSTART_NAME());
        tvStartTime.setText(bean.getTK_DEPARTURETIME());
        tvEnd.setText(bean.getEND_NAME());
        tvTransName.setText(bean.getTK_SHIFT());
        // Fare and count arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException, which is not caught. DecimalFormat "##.#" keeps at most one
        // decimal and drops a zero one, so a fare of 12.5 with 2 tickets prints 25 and with 3
        // tickets prints 37.5.
        double normalTotal = Double.parseDouble(bean.getTK_FULLFARE()) * Double.parseDouble(bean.getTK_FULLTICKETS());
        String nomalInfo = "￥" + bean.getTK_FULLFARE() + " × " + bean.getTK_FULLTICKETS() +
                " = ￥" + new DecimalFormat("##.#").format(normalTotal);
        tvNomalTikInfo.setText(nomalInfo);
        double childTotal = Double.parseDouble(bean.getTK_HALFFARE()) * Double.parseDouble(bean.getTK_HALFTICKETS());
        String childInfo = "￥" + bean.getTK_HALFFARE() + " × " + bean.getTK_HALFTICKETS() +
                " = ￥" + new DecimalFormat("##.#").format(childTotal);
        tvChildTikInfo.setText(childInfo);
        tvChildNums.setText(bean.getTK_FREETICKETNO());
        tvInsurance.setText(bean.getTK_POLICYCOUNT());
        tvSitNum.setText(bean.getTK_SEATNUM());
        tvTotalMoney.setText(bean.getTK_TICKETPRICE());
        tvqQupiaorenName.setText(bean.getTK_BUYNAME());
        tvQupiaorenIdCard.setText(StringUtils.blurIdentity(bean.getTK_BUYNUM()));
        tvQupiaorenPhone.setText(bean.getTK_BUYTEL());
        tvOrdTime.setText(formatTravelDate(bean.getTK_DRIVEDATE()));
        try {
            // StringUtils.timeRemains derives the pay deadline from the creation time. A
            // ParseException is thrown before schedule, so the timer never starts and
            // remainingMillis becomes 0, which keeps showPayButton from showing the pay bar.
            remainingMillis = StringUtils.timeRemains("yyyy-MM-dd HH:mm:ss", bean.getTK_CREATETIME());
            // A repeated showOrderInfo, for example after a refresh, only updates remainingMillis,
            // because a TimerTask can be scheduled just once.
            if (!countdownStarted) {
                refreshTimer.schedule(countdownTask, 0, 1000);
                countdownStarted = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            remainingMillis = 0;
        }
    }

    @Override
    public void showTicketIssued() {
        ctPaying.setVisibility(View.GONE);
        tvStatus.setText("出票成功");
    }

    @Override
    public void showOrderCancelled() {
        ctPaying.setVisibility(View.GONE);
        tvStatus.setText("订单取消");
    }

    @Override
    public void showPayButton() {
        // Shows the pay bar only while time remains or before it has been computed; the status
        // text is set either way.
        if (remainingMillis > 0||remainingMillis==-2000l) {
            ctPaying.setVisibility(View.VISIBLE);
        }
        tvStatus.setText("等待支付");
    }

    @Override
    public void showCancelSuccess() {
        toastShow("取消成功");
        showOrderCancelled();
    }

    @Override
    public void showError(String error) {
        toastShow(error);
    }

    public void onPayTimeout() {
        ctPaying.setVisibility(View.GONE);
        // Only the waiting-for-payment status is replaced, so a status such as issued or cancelled
        // that the presenter has already set stays.
        if("等待支付".equals(tvStatus.getText().toString()))
        tvStatus.setText("支付超时");
    }

    @Override
    public void showMessage(String msg) {
        toastShow(msg);
    }

    /**
     * Passes the whole order bean to PayPrepareActivity under the "data" extra, so OrderBean must
     * be Serializable or Parcelable for this putExtra call.
     */
    @Override
    public void showOrder(OrderBean bean) {
        Intent intent = new Intent(this, PayPrepareActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void showTicketIssuing() {
        ctPaying.setVisibility(View.GONE);
        tvStatus.setText("出票中");
    }

    @Override
    public void showAbnormal() {
        ctPaying.setVisibility(View.GONE);
        tvStatus.setText("订单异常");
    }
}
