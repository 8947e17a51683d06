/*
 * Shows a recharge plan's discount, list price and amount due, lets the user pick a card and one
 * of three payment channels, then submits the order and starts payment. The plan and base price
 * come from the launching intent; the last chosen card is restored from preferences and saved
 * again whenever a new one is picked. Pay submits through CommitOrderPresenter, and
 * onOrderCommitted reads the new order's id and dispatches on payType to the WeChat, Alipay or
 * citizen-card client. The submitted order is kept in pendingOrder, so a citizen-card payment that
 * first needs card binding can resume with the same order.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.paylibs.Pay;
import com.peltadex.cxbt.common.paylibs.RechargePayClient;
import com.peltadex.cxbt.common.paylibs.alipay.AlipayHelper;
import com.peltadex.cxbt.common.paylibs.alipay.logic.RechargePayClientAli;
import com.peltadex.cxbt.common.paylibs.ncardpay.NCardPayHelper;
import com.peltadex.cxbt.common.paylibs.ncardpay.act.SpecificBindCardAct;
import com.peltadex.cxbt.common.paylibs.ncardpay.logic.RechargePayClientCitizenCard;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiAddCardBean;
import com.peltadex.cxbt.model.ApiBuyPlanBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.CommitOrderPresenter;
import com.peltadex.cxbt.mvp.recharge.CommitOrderView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class RechargeOrderDetailActivity extends MvpActivity implements CommitOrderView {
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.rec_order_info)
    TextView tvOrderInfo;
    @Bind(R.id.rec_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.rec_order_real_price)
    TextView tvOrderRealPrice;
    @Bind(R.id.rec_order_card_num)
    TextView tvOrderCardNum;

    private ApiBuyPlanBean planBean;
    private ApiAddCardBean selectedCard;

    /**
     * Set by onOrderCommitted before payment starts and reused when the bind-card screen returns,
     * so no second order is submitted.
     */
    private Object pendingOrder;//最后生成的充值订单

    /**
     * Base price from the intent, per month when the plan has a period; 0 if the extra is missing.
     */
    private int price;
    private LoadingDialog loadingDialog;

    /**
     * Only "0", "1" and "2" are ever assigned, and onOrderCommitted does nothing for any other
     * value.
     */
    private String payType = "0";// 0,市民卡 1,微信  2 支付宝

    @Bind(R.id.order_pay_type_img_ali)
    CheckBox ivAli;
    @Bind(R.id.order_pay_type_img_citycard)
    CheckBox ivCitycard;
    @Bind(R.id.order_pay_type_img_wx)
    CheckBox ivWx;
    @Bind(R.id.order_pay_type_ali)
    LinearLayout linAli;
    @Bind(R.id.order_pay_type_citycard)
    LinearLayout linCitycard;
    @Bind(R.id.order_pay_type_wx)
    LinearLayout linWx;


    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to buildPresenter so the presenter is a CommitOrderPresenter, which is the
        // type clickPay casts mvpPresenter to.
        return buildPresenter();
    }

    protected CommitOrderPresenter buildPresenter() {
        return new CommitOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_order_detail_activity);
        // showOrderInfo reads both extras; without a plan the three price texts come out empty
        // instead of failing.
        planBean = (ApiBuyPlanBean) getIntent().getSerializableExtra("rechager_buy_plan");
        price = getIntent().getIntExtra("recharge_price", 0);
        loadingDialog = new LoadingDialog(this);
        showOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the span the
        // screen is in the foreground.
        MobclickAgent.onPageStart("充值确认");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值确认");
    }

    private void showOrderInfo() {
        tvOrderInfo.setText(getDiscountText());
        tvOrderPrice.setText(getPriceText());
        tvOrderRealPrice.setText(getRealPriceText() + "元");
        // Reuses the card saved by onActivityResult; a stored card without a uid or number is
        // ignored, so clickPay still asks for a choice.
        ApiAddCardBean defaultItem = (ApiAddCardBean) PreferenceHelper.readObject(mActivity, "recharge_card_info");
        if (defaultItem != null && !StringUtils.isEmpty(defaultItem.getFcardUid()) && !StringUtils.isEmpty(defaultItem.getFcardNum())) {
            tvOrderCardNum.setText(defaultItem.getFcardNum());
            selectedCard = defaultItem;
        }
    }

    /**
     * Amount due, rounded up to a whole number. With price 99 and discount 0.5, period 0 gives
     * ceil(49.5) = 50 and period 3 gives ceil(148.5) = 149. The same string is the amount for
     * citizen-card payment.
     */
    private String getRealPriceText() {
        return planBean != null ?
                planBean.getFbpPeriod() == 0 ? String.valueOf((int) Math.ceil(price * planBean.getFbpDiscount())) : String.valueOf((int) Math.ceil((planBean.getFbpPeriod() * price * planBean.getFbpDiscount())))
                : "";
    }

    /**
     * With period 0 only the price is shown, e.g. "99元". Otherwise the monthly total is spelled
     * out: price 99 and period 3 give "99元/月 × 3 = 297元".
     */
    private String getPriceText() {
        return planBean != null ? planBean.getFbpPeriod() == 0 ? String.valueOf(price) + "元" : price + "元/月 × " + planBean.getFbpPeriod() + " = " + String.valueOf((int) Math.ceil(planBean.getFbpPeriod() * price)) + "元" : "";
    }

    private String getDiscountText() {
        // The discount is shown as a percentage rounded up, so 0.5 becomes 50, followed by the
        // plan name.
        return planBean == null ? "" : (int) Math.ceil(planBean.getFbpDiscount() * 100.0F) + "折," + planBean.getFbpName();
    }

    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("充值确认");
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.recharge_order_detail_add_card)
    void clickSelectCard() {
        // Hands the current card to the picker under "rechager_selected_card"; its result comes
        // back to onActivityResult with request code 21.
        Intent intent = new Intent(mActivity, RechargeSelectCardActivity.class);
        if (selectedCard != null) {
            intent.putExtra("rechager_selected_card", selectedCard);
        }
        startActivityForResult(intent, 21);
    }

    void showLoading2() {
        // The guards keep a repeated show or dismiss from acting on a dialog that is already in
        // that state.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    void hideLoading2() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the card picker or the bind screen
        // keeps the current state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 21:
                    selectedCard = (ApiAddCardBean) data.getSerializableExtra("recharge_card_info");
                    // Saving under the key that showOrderInfo reads makes this card the default
                    // the next time the screen opens.
                    PreferenceHelper.saveObject(mActivity, "recharge_card_info", selectedCard);
                    tvOrderCardNum.setText(selectedCard.getFcardNum());
                    break;
                case 32://从市民卡绑定页面返回
                    // Replays payment for the order already submitted; if none is pending, the
                    // bind result is dropped.
                    if (pendingOrder != null) {
                        onOrderCommitted(pendingOrder);
                    }
                    break;
            }
        }
    }


    @OnClick(R.id.order_pay_type_citycard)
    void selectPayCitycard() {
        // Clearing all three boxes first leaves exactly one channel checked, in step with payType.
        resetPayChecks();
        payType = "0";
        ivCitycard.setChecked(true);
    }

    @OnClick(R.id.order_pay_type_wx)
    void selectPayWX() {
        resetPayChecks();
        payType = "1";
        ivWx.setChecked(true);
    }

    @OnClick(R.id.order_pay_type_ali)
    void selectPayAli() {
        resetPayChecks();
        payType = "2";
        ivAli.setChecked(true);
    }


    private void resetPayChecks() {
        ivCitycard.setChecked(false);
        ivAli.setChecked(false);
        ivWx.setChecked(false);
    }


    @OnClick(R.id.pay_commit)
    void clickPay() {
        // Only the card is checked here. The plan uid, the card uid and the undiscounted base
        // price go to the presenter.
        if (selectedCard == null) {
            toastShow("请选择加油卡");
        } else {
            ((CommitOrderPresenter) mvpPresenter).commitRechargeOrder(planBean.getFbpUid(), selectedCard.getFcardUid(), price);
        }
    }


    @Override
    public void onOrderCommitted(Object o) {
        // Stored first so the bind-card path through request code 32 can call this method again
        // with the same order.
        pendingOrder = o;
        final String orderId;

        // The order arrives untyped, so it is turned into a Gson JSON tree and its "id" field is
        // read as a string. A result that is not a JSON object, or that lacks "id", throws here.
        JsonObject asJsonObject = new Gson().toJsonTree(o).getAsJsonObject();
        orderId = asJsonObject.get("id").getAsString();

        if (payType.equals("1")) {
            // The WeChat branch registers no result callback. It records the order id and the
            // recharge mode marker in preferences instead.
            Pay.wxPayInstance(this).prepare(new RechargePayClient(orderId)).pay();
            //设置订单缓存
            PreferenceHelper.write(this, "sp_data_tmp_order_id", orderId);
            PreferenceHelper.write(this, "sp_data_tmp_order_wx_model", "wx_pay_model_recharge");
        } else if (payType.equals("2")) {
            // On Alipay success the success screen opens with the order id under
            // "sub_bus_order_no"; on failure the fail screen opens without it.
            Pay.aliPayInstance(this).prepare(new RechargePayClientAli(orderId)).listenen(new AlipayHelper.AliPayResultCallBack() {
                @Override
                public void paySuccess() {
                    Intent intent = new Intent(RechargeOrderDetailActivity.this, RechargePaySuccessActivity.class);
                    intent.putExtra("sub_bus_order_no", orderId);
                    startActivity(intent);
                }

                @Override
                public void payFailed(String msg) {
                    Intent intent = new Intent(RechargeOrderDetailActivity.this, RechargePayFailActivity.class);
                    startActivity(intent);
                }
            }).pay();
        } else if (payType.equals("0")) {
            // The amount is the discounted total from getRealPriceText. The listener is attached
            // before prepare and pay, so its callbacks are in place when pay runs.
            Pay.nCardPayInstance(this).money(getRealPriceText()).listener(new NCardPayHelper.NCardListener() {
                @Override
                public void ready() {
                    // ready shows the common loading dialog, and paySuccess and payFailed both
                    // hide it before opening the result screen.
                    showCommonLoadingDialog();
                }

                @Override
                public void paySuccess(String data) {
                    hideCommonLoadingDialog();
                    Intent intent = new Intent(RechargeOrderDetailActivity.this, RechargePaySuccessActivity.class);
                    intent.putExtra("sub_bus_order_no", orderId);
                    startActivity(intent);
                }

                @Override
                public void payFailed(String msg) {
                    hideCommonLoadingDialog();
                    Intent intent = new Intent(RechargeOrderDetailActivity.this, RechargePayFailActivity.class);
                    startActivity(intent);
                }

                @Override
                public void needBindCardFirst() {
                    Intent bindAct = new Intent(RechargeOrderDetailActivity.this, SpecificBindCardAct.class);
                    // Request code 32 leads back to onActivityResult, which retries payment with
                    // pendingOrder.
                    startActivityForResult(bindAct, 32);
                }
            }).prepare(new RechargePayClientCitizenCard(orderId)).pay();

        }
    }

    @Override
    public void showError(int code, String errorMsg) {
        // The code and message are ignored, so every submit failure shows the same retry toast.
        toastShow("订单提交失败，请重试");
    }

    @Override
    public void showLoading() {
        // Presenter loading uses this screen's own LoadingDialog, separate from the common dialog
        // used during citizen-card payment.
        showLoading2();
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }
}
