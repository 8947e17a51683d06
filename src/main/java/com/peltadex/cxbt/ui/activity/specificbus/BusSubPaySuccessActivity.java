/*
 * Shows the success screen after paying for a custom-bus order and asks the server for that
 * order's status. onCreate sets the texts and builds ApiStores from AppClient's Retrofit instance.
 * It reads the order number from the intent, then runs checkOrderStatus at once and again one
 * second later. The system back key and the toolbar arrow both open DemandBusMainActivity and
 * finish this screen. The two buttons open their screen without finishing this one.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusSubPaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_pay_success_see_order)
    TextView tvBtn;
    @Bind(R.id.pay_success_text1)
    TextView tvTishi1;
    @Bind(R.id.pay_success_text2)
    TextView tvTishi2;

    private ApiStores apiStores;

    private String subBusOrderNo;

    @OnClick(R.id.tv_pay_success_back_2_main)
    void back2Main() {
        // Starts the home page without finishing, so this screen stays in the back stack.
        Intent intent = new Intent(this, HomePageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_pay_success_see_order)
    void seeOrder() {
        Intent intent = new Intent(this, DemandBusMainActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_toolbar_back)
    void clickBack() {
        arrowBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        defaultToolbar("支付成功");
        tvTishi1.setText("您已支付完成");
        tvBtn.setText("查看出票情况");
        tvTishi2.setVisibility(View.GONE);
        // Must be set before either checkOrderStatus call below, since both use it.
        apiStores = AppClient.retrofit().create(ApiStores.class);
        // Order number sent with the status query; null if the caller leaves out the extra.
        subBusOrderNo = getIntent().getStringExtra("sub_bus_order_no");

        // The Handler is created in onCreate on the main thread, so the delayed check runs on that
        // thread 1000 ms after the immediate call below.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkOrderStatus();
            }
        }, 1000L);

        checkOrderStatus();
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

    // 获取订单的状态
    private void checkOrderStatus() {
        // The request runs on the io scheduler and its callbacks on the main thread. Success only
        // writes a debug log, and failure and completion do nothing, so the screen does not change
        // with the result.
        apiStores.queryWxOrderStatusBusSub(subBusOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack(new ApiCallback<ApiResponseResult<WxPayResultBean>>() {
                    @Override
                    public void onSuccess(ApiResponseResult<WxPayResultBean> model) {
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

    /**
     * Sends the system back key through arrowBack, so it opens DemandBusMainActivity instead of
     * just closing this screen.
     */
    @Override
    public void onBackPressed() {arrowBack();}

    @Override
    public void arrowBack() {
        Intent intent = new Intent(this, DemandBusMainActivity.class);
        startActivity(intent);
        finish();
    }
}
