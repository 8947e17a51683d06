/*
 * Fetches a ticket pre-order as a BasicOrderBean for the given id, the object WXPayHelper's
 * handler reads from msg.obj. The request runs on the IO scheduler and its callbacks run on the
 * main thread. The subscription is added to the base client so that WXPayHelper can cancel it with
 * unSubscription. A successful answer is sent to the handler; failures are only logged.
 */
package com.peltadex.cxbt.common.paylibs.wxpay.logic;

import android.os.Handler;
import android.os.Message;

import com.peltadex.cxbt.common.paylibs.BasePayClient;
import com.peltadex.cxbt.common.paylibs.BasicOrderBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车票支付
 */
public class TicketPayClient extends BasePayClient {
	
	/**
	 * Ticket order id sent to ticketPreOrder.
	 */
	private String id;
    private ApiStores apiStores;
    
    public TicketPayClient(String id) {
    	this.id = id;
    	apiStores = AppClient.retrofit().create(ApiStores.class);
	}
	
	@Override
	public void generateOrderInfo(final Handler handler) {
		addSubscription(apiStores.ticketPreOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<ApiResponseResult<BasicOrderBean>>(new ApiCallback<ApiResponseResult<BasicOrderBean>>() {
					@Override
                    public void onSuccess(ApiResponseResult<BasicOrderBean> model) {
						 if(model.isSuccess()) {
							 BasicOrderBean orderInfo = model.getData();
							 Message msg = new Message();
							 // obj carries the prepay id, nonce, timestamp, sign and extra that
							 // realPay needs.
							 msg.obj = orderInfo;
							 handler.sendMessage(msg);
						 }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    	// No message is sent here, so the handler is not called.
                    	CXNTLoger.log("default_passenger", msg);
                    }

                    @Override
                    public void onCompleted() {
                    	CXNTLoger.log("default_passenger", "complete");
                    }
                })));
	}
}
