/*
 * Shows the screen that follows a ticket payment. onCreate reads the order id stored in SPHelper
 * and, one second later, asks the server for the WeChat merchant order status; the request runs on
 * an IO thread and the reply comes back on the main thread. The two buttons go either to the home
 * page or to OrderDetailActivity for that same order id. Hardware back and the toolbar arrow both
 * lead to the ticket list. orderId is shared by the status query and seeOrder, and is set in
 * onCreate before either can run.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.OnClick;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.paylibs.wxpay.logic.WxPayResultBean;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaySuccessActivity extends BaseActivity {

    /**
     * Created in onCreate before the delayed status query is posted, so it is set by the time
     * loadWxOrderStatus uses it.
     */
    private ApiStores apiStores;
    /**
     * Passed unchanged both to the status query and to the order detail intent.
     */
    private String orderId;
    /**
     * Kept so that onCompleted can release the subscription once the stream has finished.
     */
    private Subscription subscription;

    @OnClick(R.id.tv_pay_success_back_2_main)
    void back2Main() {
        // Starts the home page without calling finish, so this screen stays on the back stack
        // beneath it.
        startActivity(new Intent(this, HomePageActivity.class));
    }

    @OnClick(R.id.tv_pay_success_see_order)
    void seeOrder() {
        Intent it = new Intent(this, OrderDetailActivity.class);
        // The order id travels under the key intent_data.
        it.putExtra("intent_data", orderId);
        startActivity(it);
    }

    /**
     * 获取微信商户订单状态
     */
    private void loadWxOrderStatus() {
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers the callbacks
        // on the main thread, so those callbacks may touch views.
        subscription = apiStores.queryWxOrderStatus(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<ApiResponseResult<WxPayResultBean>>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleResult((ApiResponseResult<WxPayResultBean>) model);
                    }

                    public void handleResult(ApiResponseResult<WxPayResultBean> data) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                        subscription.unsubscribe();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_success);

        defaultToolbar("支付成功");

        apiStores = AppClient.retrofit().create(ApiStores.class);

        //获取微信支付返回的orderId，用于显示订单详情
        orderId = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).getTmpOrderId();
        // The Handler is created in onCreate on the main thread, so the query is started from
        // there 1000 ms later; the network work itself then moves to the IO scheduler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWxOrderStatus();
            }
        }, 1000);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so each
        // visit is recorded as a start/end pair.
        MobclickAgent.onPageStart("支付成功");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付成功");
    }

    @Override
    public void onBackPressed() {
        // Hardware back is routed through arrowBack, so both exits behave the same way.
        arrowBack();
    }

    @Override
    public void arrowBack() {
        // Back goes to the ticket list instead of returning to the payment flow, and this screen is
        // finished so that back from the list does not return here.
        startActivity(new Intent(this, ChepiaoListActivity.class));
        finish();
    }
}
