/*
 * Requests Alipay order info from the server for a bus subscription id and reports the outcome to
 * the Handler that AlipayHelper.pay() passes in. The request runs on the io scheduler and its
 * callbacks on the main thread. The subscription is registered through addSubscription, which lets
 * AlipayHelper cancel it with unSubscription before paying.
 */
package com.peltadex.cxbt.common.paylibs.alipay.logic;

import android.os.Handler;
import android.os.Message;

import com.peltadex.cxbt.common.paylibs.BasePayClient;
import com.peltadex.cxbt.common.paylibs.alipay.AliPayBasicOrderBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusSubPayClientAli extends BasePayClient {

    private ApiStores apiStores;
    /**
     * Identifier sent with the pre-order request; fixed for this client's life.
     */
    private String id;

    public BusSubPayClientAli(String id) {
        this.id = id;
        // Each client instance creates its own Retrofit service.
        apiStores = AppClient.retrofit().create(ApiStores.class);
    }

    @Override
    public void generateOrderInfo(final Handler handler) {
        this.addSubscription(apiStores.busSubPreOrderAlipay(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<AliPayBasicOrderBean>>() {
                    @Override
                    public void onSuccess(ApiResponseResult<AliPayBasicOrderBean> model) {
                        // On success arg1 keeps its default 0 and obj holds the order bean, which
                        // the helper reads as a ready order.
                        if (model.isSuccess()) {
                            Message msg = new Message();
                            msg.obj = model.getData();
                            handler.sendMessage(msg);
                        } else {
                            // arg1 = -1 (the citizen-card clients' onFailure code) tells the
                            // helper the pre-order failed; AlipayHelper knows no -2.
                            Message msg = new Message();
                            msg.arg1 = -1;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                        Message msg2 = new Message();
                        msg2.arg1 = -1;
                        handler.sendMessage(msg2);
                    }

                    @Override
                    public void onCompleted() {
                        // Only logs; nothing is sent to the handler on completion.
                        CXNTLoger.log("default_passenger", "complete");
                    }
                })));
    }


}
