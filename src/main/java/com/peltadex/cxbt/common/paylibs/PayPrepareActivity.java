/*
 * Pays one bus ticket order. onCreate wires the pay-type rows and the commit button, marks Alipay
 * as chosen, then hands the order from the intent to PayPresenter and starts loadOrder. The
 * presenter reports back through the PayView methods: initOrder fills the texts and unlocks
 * paying, the success callbacks open PaySuccessActivity and close this screen, and
 * jump2BindCardAct sends the user off to bind a card, after which RESULT_OK retries the payment.
 * The checkboxes only mirror the choice; the presenter holds the pay type.
 */
package com.peltadex.cxbt.common.paylibs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.common.paylibs.ncardpay.act.SpecificBindCardAct;
import com.peltadex.cxbt.model.PayPrepareModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.pay.PayPresenter;
import com.peltadex.cxbt.mvp.pay.PayView;
import com.peltadex.cxbt.ui.activity.chepiao.PaySuccessActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 车票支付：选择支付方式并支付
 * Started with the new ticket order under "data" (OrderBean). The order is loaded again from the
 * server before paying; the pay screen of fuel recharge lends its layout (order text, prices, the
 * three pay rows and the commit button).
 */
public class PayPrepareActivity extends MvpActivity implements PayView {

    /**
     * Request code for the bind-card screen; onActivityResult matches on it to resume a
     * citizen-card payment.
     */
    private static final int REQUEST_BIND_CARD = 32;

    private TextView tvOrderInfo;
    private TextView tvOrderPrice;
    private TextView tvOrderRealPrice;
    private TextView tvBuyer;
    private CheckBox ivAli;
    private CheckBox ivCitycard;
    private CheckBox ivWx;
    /**
     * Paying is allowed only once loadOrder has given the order and the pay clients.
     */
    private boolean orderLoaded = false;

    @Override
    protected MvpPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_order_detail_activity);
        tvOrderInfo = (TextView) findViewById(R.id.rec_order_info);
        tvOrderPrice = (TextView) findViewById(R.id.rec_order_price);
        tvOrderRealPrice = (TextView) findViewById(R.id.rec_order_real_price);
        // The card-number field of the recharge layout shows the ticket buyer on this screen.
        tvBuyer = (TextView) findViewById(R.id.rec_order_card_num);
        ivAli = (CheckBox) findViewById(R.id.order_pay_type_img_ali);
        ivCitycard = (CheckBox) findViewById(R.id.order_pay_type_img_citycard);
        ivWx = (CheckBox) findViewById(R.id.order_pay_type_img_wx);
        // 充值卡选择在这里用不到
        findViewById(R.id.recharge_order_detail_add_card).setVisibility(View.GONE);

        findViewById(R.id.common_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.order_pay_type_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PayPrepareModel.PayType.AliPay);
            }
        });
        findViewById(R.id.order_pay_type_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PayPrepareModel.PayType.WeiXin);
            }
        });
        findViewById(R.id.order_pay_type_citycard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PayPrepareModel.PayType.CityCard);
            }
        });
        findViewById(R.id.pay_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPay();
            }
        });

        // 默认支付宝，与定制公交、充值的支付页相同
        selectPayType(PayPrepareModel.PayType.AliPay);
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("data");
        // Without an order there is nothing to load, so the screen closes before the presenter is
        // given one.
        if (order == null) {
            toastShow("订单信息缺失");
            finish();
            return;
        }
        ((PayPresenter) mvpPresenter).setOrder(order);
        ((PayPresenter) mvpPresenter).loadOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name for Umeng page statistics. onPause ends the same name, so the two strings must
        // stay identical.
        MobclickAgent.onPageStart("汽车票-支付订单");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("汽车票-支付订单");
    }

    @Override
    protected void initCommonBar() {
        ((TextView) findViewById(R.id.common_title)).setText("支付订单");
    }

    /**
     * Exactly one checkbox stays ticked because each is set from a comparison with payType.
     * Picking WeiXin, for example, unticks AliPay and CityCard. The choice is then forwarded to
     * the presenter.
     */
    private void selectPayType(PayPrepareModel.PayType payType) {
        ivAli.setChecked(payType == PayPrepareModel.PayType.AliPay);
        ivWx.setChecked(payType == PayPrepareModel.PayType.WeiXin);
        ivCitycard.setChecked(payType == PayPrepareModel.PayType.CityCard);
        ((PayPresenter) mvpPresenter).selectPayType(payType);
    }

    private void clickPay() {
        // Blocks paying before initOrder; a click while the order is loading only shows a toast.
        // The retry after binding a card passes through this same check.
        if (!orderLoaded) {
            toastShow("订单加载中，请稍候");
            return;
        }
        ((PayPresenter) mvpPresenter).payByMethod(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑卡成功后继续用市民卡支付
        if (requestCode == REQUEST_BIND_CARD && resultCode == RESULT_OK) {
            // The retry goes through clickPay, so the orderLoaded check and the pay type still
            // chosen both apply again.
            clickPay();
        }
    }

    private void openPaySuccess() {
        startActivity(new Intent(this, PaySuccessActivity.class));
        // finish removes the pay screen, so going back from the success screen does not return to
        // this order.
        finish();
    }

    @Override
    public void initOrder(OrderBean order) {
        // Set before the texts are filled; from here on clickPay reaches the presenter.
        orderLoaded = true;
        tvOrderInfo.setText(order.getSTART_NAME() + " → " + order.getEND_NAME() + "\n"
                + order.getTK_DRIVEDATE() + " " + order.getTK_DEPARTURETIME());
        tvOrderPrice.setText("票价：" + order.getTK_TICKETPRICE() + "元");
        // The paid amount shown is the ticket price itself.
        tvOrderRealPrice.setText("实付款：" + order.getTK_TICKETPRICE() + "元");
        tvBuyer.setText("取票人：" + order.getTK_BUYNAME());
    }

    @Override
    public void alipaySuccess() {
        // Unlike nCardPaySuccess, this hides no loading dialog and shows no toast.
        openPaySuccess();
    }

    @Override
    public void showLoadingDialog() {
        showCommonLoadingDialog();
    }

    @Override
    public void payFailed(String msg) {
        toastShow(msg);
    }

    @Override
    public void nCardPaySuccess(String msg) {
        hideCommonLoadingDialog();
        toastShow("支付成功");
        openPaySuccess();
    }

    @Override
    public void nCardPayFailed(String msg) {
        hideCommonLoadingDialog();
        toastShow(msg);
    }

    @Override
    public void jump2BindCardAct() {
        // The result comes back to onActivityResult under REQUEST_BIND_CARD.
        startActivityForResult(new Intent(this, SpecificBindCardAct.class), REQUEST_BIND_CARD);
    }

    @Override
    public void startRefreshing() {
        showCommonLoadingDialog();
    }

    @Override
    public void stopRefreshing() {
        hideCommonLoadingDialog();
    }

    @Override
    public void error(String message) {
        toastShow(message);
    }
}
