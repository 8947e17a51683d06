/*
 * Shows a custom bus order waiting for payment and takes the user through paying it. onCreate
 * reads the order number from the launching intent and asks the BusDetailPresenter for the order.
 * The presenter answers through showSpecBusDetail, which starts a 1800-second payment countdown
 * and fills the trip and price views, or through showSpecBusError. Clicks on the payment rows set
 * payType and tick one checkbox. clickPay dispatches on payType to one of three payment flows
 * unless the countdown has set payTimedOut, and the citycard flow may first open a card-binding
 * screen whose OK result calls clickPay again.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.paylibs.BusSubPayClient;
import com.peltadex.cxbt.common.paylibs.Pay;
import com.peltadex.cxbt.common.paylibs.alipay.AlipayHelper;
import com.peltadex.cxbt.common.paylibs.alipay.logic.BusSubPayClientAli;
import com.peltadex.cxbt.common.paylibs.ncardpay.NCardPayHelper;
import com.peltadex.cxbt.common.paylibs.ncardpay.act.SpecificBindCardAct;
import com.peltadex.cxbt.common.paylibs.ncardpay.logic.BusSubPayClientCitizenCard;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.ApiBeanBusSubDetail;
import com.peltadex.cxbt.model.ApiBeanBusSubLine;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusDetailPresenter;
import com.peltadex.cxbt.mvp.bus.BusDetailView;
import com.peltadex.cxbt.ui.util.BusHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BusOrderEditActivity extends MvpActivity implements BusDetailView {

    // 顶部处理--------------------------------------
    @Bind(R.id.common_title)
    TextView commonTitle;// 总标题
    @Bind(R.id.sub_buslineName)
    TextView tvBuslineName;
    @Bind(R.id.subscribe_state_station)
    TextView tvStateStation;
    @Bind(R.id.subscribe_state_station_info)
    TextView tvStateStationInfo;
    @Bind(R.id.subscribe_end_station)
    TextView tvEndStation;
    @Bind(R.id.subscribe_end_station_info)
    TextView tvEndStationInfo;
    @Bind(R.id.bymonth_up_state_station)
    TextView tvUpStateStation;
    @Bind(R.id.bymonth_up_end_station)
    TextView tvUpEndStation;
    @Bind(R.id.bymonth_down_end_station)
    TextView tvDownEndStation;
    @Bind(R.id.bymonth_down_state_station)
    TextView tvDownStateStation;
    @Bind(R.id.bymonth_up_lin)//上行
    LinearLayout linUp;
    @Bind(R.id.bymonth_down_lin)//下行
    LinearLayout linDown;
    @Bind(R.id.pay_time)
    TextView payTime;

    @Bind(R.id.order_up_line_no)
    TextView tvUpLineNo;
    @Bind(R.id.order_up_start_time)
    TextView tvUpStartTime;
    @Bind(R.id.order_up_end_time)
    TextView tvUpEndTime;
    @Bind(R.id.order_up_day)
    TextView tvUpDay;
    @Bind(R.id.order_up_old_price)
    TextView tvUpOldPrice;
    @Bind(R.id.order_up_real_price)
    TextView tvUpRealPrice;
    @Bind(R.id.order_down_line_no)
    TextView tvDownLineNo;
    @Bind(R.id.order_down_start_time)
    TextView tvDownStartTime;
    @Bind(R.id.order_down_end_time)
    TextView tvDownEndTime;
    @Bind(R.id.order_down_day)
    TextView tvDownDay;
    @Bind(R.id.order_down_old_price)
    TextView tvDownOldPrice;
    @Bind(R.id.order_down_real_price)
    TextView tvDownRealPrice;

    @Bind(R.id.order_total_old_price)
    TextView tvTotalOldPrice;
    @Bind(R.id.order_total_real_price)
    TextView tvTotalRealPrice;
    @Bind(R.id.order_total_favorable_price)
    TextView tvTotalFavorablePrice;
    @Bind(R.id.order_total_lasttime_price)
    TextView tvTotalLasttimePrice;


    @Bind(R.id.order_pay_type_img_ali)
    CheckBox ivAli;
    @Bind(R.id.order_pay_type_img_citycard)
    CheckBox ivCitycard;
    @Bind(R.id.order_pay_type_img_wx)
    CheckBox ivWx;
    @Bind(R.id.order_pay_type_citycard)
    LinearLayout linCitycard;
    @Bind(R.id.order_pay_type_wx)
    LinearLayout linWx;
    @Bind(R.id.order_pay_type_ali)
    LinearLayout linAli;
    @Bind(R.id.tv_order_edit_month_ornot)
    TextView tvMonthOrNot;

    /**
     * Set from the intent extra sub_bus_order_no and passed to the presenter, every payment client
     * and the success screen.
     */
    private String orderNo;
    /**
     * Null until showSpecBusDetail runs; the citycard branch of clickPay reads its current price,
     * so that branch needs the detail loaded.
     */
    private ApiBeanBusSubDetail orderDetail;
    /**
     * One Timer serves the whole activity; cancelCountdown stops only the scheduled task.
     */
    private Timer countdownTimer = new Timer();
    private TimerTask countdownTask;
    /**
     * Seconds left to pay; set by startCountdown and decremented only inside the task's UI-thread
     * runnable.
     */
    private int remainingSeconds;
    /**
     * "0" citycard, "1" wx, "2" Alipay; starting at "2" means paying without touching a row takes
     * the Alipay branch.
     */
    private String payType = "2";//支付方式
    /**
     * Never reset once true, so every later clickPay on this activity instance is refused.
     */
    private boolean payTimedOut = false;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_order_edit_activity);
        loadOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart and onPageEnd so the analytics library can pair
        // the two calls into one visit.
        MobclickAgent.onPageStart("定制公交-支付订单");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定制公交-支付订单");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is acted on; a cancelled or failed sub-screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 32 is the request code used when the citycard flow opens the card-binding screen;
            // after a successful bind the payment is retried with payType still "0".
            case 32:
                clickPay();
                break;
            default:
                break;
        }
    }

    private void loadOrder() {
        orderNo = getIntent().getStringExtra("sub_bus_order_no");
        ((BusDetailPresenter) mvpPresenter).loadSpecBusDetail(orderNo);
    }

    private void startCountdown(String dateStr) {
        // 1800秒
        long diff = StringUtils.getTimedifference(dateStr, SystemTool.getCurrentDateTime());
        // diff is measured in seconds against the 1800-second window. The value -1 is handled the
        // same as an expired window: the order is marked timed out and no task is scheduled.
        // Example: a diff of 600 gives remainingSeconds 1200.
        if (diff > 1800 || diff == -1) {
            payTimedOut = true;

            payTime.setText("支付超时！");
            return;
        }
        remainingSeconds = (int) (1800 - diff);

        countdownTask = new CountdownTask();
        // The first run is immediate with a 1000 ms period, and each run decrements before
        // displaying, so with 1200 left the first text shown is 19分59秒.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's background thread, so the decrement and view
            // updates are posted to the UI thread, and remainingSeconds is touched from one thread
            // only.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remainingSeconds--;
                    // At zero the task cancels itself and sets the same timed-out state as
                    // startCountdown's early exit, so clickPay starts refusing payment.
                    if (remainingSeconds <= 0) {
                        cancelCountdown();
                        payTimedOut = true;

                        payTime.setText("支付超时！");
                        return;
                    }
                    // After startCountdown, remainingSeconds never exceeds 1800, so minutes is at
                    // most 30 and % 60 never changes it. Seconds are not zero padded: 125 shows
                    // 2分5秒.
                    String minutes = remainingSeconds / 60 % 60 + "";
                    String seconds = remainingSeconds % 60 + "";
                    payTime.setText(minutes + "分" + seconds + "秒");

                    Log.e("", "runOnUiThread:run " + minutes + "分" + seconds + "秒");
                }
            });
        }
    }

    private void showOrderDetail() {
        // 0:月票，其他按次
        String timeUnit = "0".equals(orderDetail.getCordTimeUnit()) ? "月" : "次";

        // The header shows line number and line name, and the end-station header is cleared rather
        // than filled.
        tvBuslineName.setText(orderDetail.getCblNo());
        tvStateStation.setText(orderDetail.getCblName());
        tvEndStation.setText("");
        tvMonthOrNot.setText(timeUnit);

        ApiBeanBusSubLine upOrder = orderDetail.getAmSft();
        ApiBeanBusSubLine downOrder = orderDetail.getPmSft();

        tvTotalOldPrice.setText(timeUnit + "票原价：" + orderDetail.getCordOriginal() + "元");
        tvTotalRealPrice.setText("现价：" + orderDetail.getCordCurrentPrice() + "元");
        // Both prices must parse as numbers or parseDouble throws. The discount is original minus
        // current: 150.00 and 120.50 give 29.5.
        double discount = Double.parseDouble(orderDetail.getCordOriginal())
                - Double.parseDouble(orderDetail.getCordCurrentPrice());
        // The ##.## pattern keeps at most two decimals and drops trailing zeros, so 29.50 prints
        // as 29.5 and 30.00 as 30.
        tvTotalFavorablePrice.setText("优惠券：" + new DecimalFormat("##.##").format(discount) + "元");
        tvTotalLasttimePrice.setText("实付款：" + orderDetail.getCordCurrentPrice() + "元");

        // 上行信息
        if (upOrder == null) {
            // A missing trip hides its whole row, and its text views keep whatever they already
            // held.
            linUp.setVisibility(View.GONE);
        } else {
            linUp.setVisibility(View.VISIBLE);
            tvUpStateStation.setText(orderDetail.getCblStartstation());
            tvUpEndStation.setText(orderDetail.getCblEndstation());
            tvUpLineNo.setText(upOrder.getSftNo());
            tvUpStartTime.setText(upOrder.getSftStartTime());
            tvUpEndTime.setText(upOrder.getSftEndTime());
            tvUpDay.setText(upOrder.getTicketNum());
            tvUpOldPrice.setText(upOrder.getoPrice());
            tvUpRealPrice.setText(upOrder.getcPrice());
        }
        // 下行
        if (downOrder == null) {
            linDown.setVisibility(View.GONE);
        } else {
            linDown.setVisibility(View.VISIBLE);
            // The down trip runs the reverse way, so its start shows the line's end station and
            // its end shows the start station.
            tvDownStateStation.setText(orderDetail.getCblEndstation());
            tvDownEndStation.setText(orderDetail.getCblStartstation());
            tvDownLineNo.setText(downOrder.getSftNo());
            tvDownStartTime.setText(downOrder.getSftStartTime());
            tvDownEndTime.setText(downOrder.getSftEndTime());
            tvDownDay.setText(downOrder.getTicketNum());
            tvDownOldPrice.setText(downOrder.getoPrice());
            tvDownRealPrice.setText(downOrder.getcPrice());
        }

    }

    @OnClick(R.id.order_pay_type_citycard)
    void selectPayCitycard() {
        // Clearing all three boxes before ticking one keeps exactly one checked and in step with
        // payType.
        clearPayTypeChecks();
        payType = "0";
        ivCitycard.setChecked(true);
    }

    @OnClick(R.id.order_pay_type_wx)
    void selectPayWX() {
        clearPayTypeChecks();
        payType = "1";
        ivWx.setChecked(true);
    }

    @OnClick(R.id.order_pay_type_ali)
    void selectPayAli() {
        clearPayTypeChecks();
        payType = "2";
        ivAli.setChecked(true);
    }

    @OnClick(R.id.pay_commit)
    void clickPay() {
        // Checked first, so no payment client is created once the countdown has run out.
        if (payTimedOut) {
            toastShow("支付已超时");
            return;
        }
        if (payType.equals("1")) {
            // After the wx payment starts, the order number and pay model are written to
            // preferences under fixed keys; this class never reads them back.
            Pay.wxPayInstance(BusOrderEditActivity.this).prepare(new BusSubPayClient(orderNo)).pay();

            // 保存订单号及微信支付类型
            PreferenceHelper.write(this, "sp_data_tmp_order_id", orderNo);
            PreferenceHelper.write(this, "sp_data_tmp_order_wx_model", "wx_pay_model_bus_sub");
            return;
        }

        if (payType.equals("2")) {
            // On success the success screen opens with the same order number, and this screen
            // stays on the back stack since nothing finishes it.
            Pay.aliPayInstance(BusOrderEditActivity.this).prepare(new BusSubPayClientAli(orderNo)).listenen(new AlipayHelper.AliPayResultCallBack() {
                @Override
                public void paySuccess() {
                    Intent intent = new Intent(BusOrderEditActivity.this, BusSubPaySuccessActivity.class);
                    intent.putExtra("sub_bus_order_no", orderNo);
                    startActivity(intent);
                }

                @Override
                public void payFailed(String msg) {
                    toastShow(msg);
                }
            }).pay();
            return;
        }
        if (payType.equals("0")) {
            // Charges the order's current price, so orderDetail must already be loaded. ready
            // shows a loading dialog that paySuccess and payFailed both hide.
            Pay.nCardPayInstance(this).money(orderDetail.getCordCurrentPrice()).listener(new NCardPayHelper.NCardListener() {

                @Override
                public void ready() {
                    showCommonLoadingDialog();
                }

                @Override
                public void paySuccess(String result) {
                    hideCommonLoadingDialog();
                    toastShow("支付成功");
                    Intent intent = new Intent(BusOrderEditActivity.this, BusSubPaySuccessActivity.class);
                    intent.putExtra("sub_bus_order_no", orderNo);
                    startActivity(intent);
                }

                @Override
                public void payFailed(String msg) {
                    hideCommonLoadingDialog();
                    toastShow(msg);
                }

                @Override
                public void needBindCardFirst() {
                    // Opened with request code 32 so that onActivityResult can call clickPay again
                    // when binding returns OK.
                    Intent intent = new Intent(BusOrderEditActivity.this, SpecificBindCardAct.class);
                    startActivityForResult(intent, 32);
                }
            }).prepare(new BusSubPayClientCitizenCard(orderNo)).pay();
        }
    }

    private void clearPayTypeChecks() {
        ivCitycard.setChecked(false);
        ivAli.setChecked(false);
        ivWx.setChecked(false);
    }

    @Override
    public void showSpecBusDetail(ApiBeanBusSubDetail order) {
        this.orderDetail = order;
        // The time string the countdown measures from comes from BusHelper for this order number,
        // not from the loaded detail.
        String orderTime = BusHelper.newInstance().getBusOrderSurplusTimeById(mActivity,orderNo);
        // Runs before showOrderDetail, so an order that has already timed out still has its
        // details shown.
        startCountdown(orderTime);
        showOrderDetail();
    }

    @Override
    public void showSpecBusError(String msg) {
        toastShow(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task stops further ticks from posting updates to views of a destroyed
        // activity.
        cancelCountdown();
    }

    private void cancelCountdown() {
        // countdownTask stays null when the order had already timed out or the detail never
        // arrived, hence the check.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("支付订单");
    }

    @OnClick(R.id.common_tab_back)
    void clickback() {
        onBackPressed();
    }

    /**
     * Protected so a subclass can supply its own presenter; the BusDetailPresenter return type
     * keeps loadOrder's cast valid.
     */
    protected BusDetailPresenter newPresenter() {
        return new BusDetailPresenter(this);
    }

}
