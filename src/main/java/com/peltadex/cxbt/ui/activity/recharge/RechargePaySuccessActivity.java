/*
 * Shows the payment-success screen for one order and asks the server for its WeChat recharge
 * status. onCreate reads the order number from the intent, creates the API client, and queries
 * once right away and again one second later; a successful result is only logged. The buttons lead
 * either to the order list, which also closes this screen, or to the home page.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.paylibs.wxpay.logic.WxPayResultBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePaySuccessActivity extends BaseActivity {

    @Bind(R.id.pay_success_text1)
    TextView tvTishi1;//支付成功提示语1
    @Bind(R.id.pay_success_text2)
    TextView tvTishi2;//支付成功提示语2
    @Bind(R.id.tv_pay_success_see_order)
    TextView tvBtn;//查看订单

    /**
     * Read from the "sub_bus_order_no" intent extra; every status query sends it.
     */
    private String subBusOrderNo;
    private ApiStores apiStores;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_pay_success_activity);
        loadingDialog = new LoadingDialog(this);

        defaultToolbar("支付成功");
        apiStores = AppClient.retrofit().create(ApiStores.class);

        subBusOrderNo = getIntent().getStringExtra("sub_bus_order_no");

        // The Handler is created in onCreate on the main thread, so the second query is started
        // from the main thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryOrderStatus();
            }
        }, 1000);

        queryOrderStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付成功");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付成功");
    }

    @OnClick(R.id.tv_pay_success_back_2_main)
    void back2Main() {
        // Unlike seeOrder, this leaves the success screen on the back stack.
        startActivity(new Intent(this, HomePageActivity.class));
    }

    @OnClick(R.id.tv_pay_success_see_order)
    void seeOrder() {
        startActivity(new Intent(this, RechargeOrderListActivity.class));
        // Finishing removes this screen, so going back from the order list does not return to the
        // success page.
        finish();
    }

    @OnClick(R.id.iv_toolbar_back)
    void clickBack() {
        arrowBack();
    }

    private void queryOrderStatus() {
        // The request runs on an io thread and its callbacks arrive on the main thread. Success
        // only writes a debug log, and failure and completion do nothing.
        apiStores.queryWxOrderStatusRecharge(subBusOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<>(
                        new ApiCallback<ApiResponseResult<WxPayResultBean>>() {
                            @Override
                            public void onSuccess(ApiResponseResult<WxPayResultBean> res) {
                                CXNTLoger.debug("--支付完成--");
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }

                            @Override
                            public void onCompleted() {

                            }
                        }));
    }
}
