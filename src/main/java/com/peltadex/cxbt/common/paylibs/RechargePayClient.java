/*
 * Asks the server for WeChat prepay data for one fuel-card recharge order. generateOrderInfo wraps
 * the id in a BasicOrderQueryBean, runs rechargePreOrder on the io scheduler and observes the
 * answer on the main thread. A successful answer's BasicOrderBean is posted to the handler as
 * msg.obj. A failure or an unsuccessful answer is only logged, so the handler gets no message.
 */
package com.peltadex.cxbt.common.paylibs;

import android.os.Handler;
import android.os.Message;

import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 加油卡充值微信支付
 */
public class RechargePayClient extends BasePayClient {

	private String id;
	private ApiStores apiStores;

	/**
	 * id is the recharge order id, sent as the body's id.
	 */
	public RechargePayClient(String id) {
		this.id = id;
		apiStores = AppClient.retrofit().create(ApiStores.class);
	}

	@Override
	public void generateOrderInfo(final Handler handler) {
		BasicOrderQueryBean query = new BasicOrderQueryBean();
		query.setId(id);
		// Registered in the base class, so unSubscription cancels the request and its callbacks if
		// the caller leaves first.
		addSubscription(apiStores.rechargePreOrder(query)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SubscriberCallBack<ApiResponseResult<BasicOrderBean>>(new ApiCallback<ApiResponseResult<BasicOrderBean>>() {
					@Override
					public void onSuccess(ApiResponseResult<BasicOrderBean> model) {
						// As in TicketPayClient, only a successful answer reaches the handler.
						if (model.isSuccess()) {
							Message msg = new Message();
							msg.obj = model.getData();
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						CXNTLoger.log("default_passenger", msg);
					}

					@Override
					public void onCompleted() {
						CXNTLoger.log("default_passenger", "complete");
					}
				})));
	}
}
