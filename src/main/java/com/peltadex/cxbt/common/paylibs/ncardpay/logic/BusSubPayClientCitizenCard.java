/*
 * Asks the server for a pre-order for a bus citizen-card payment and hands the result to the
 * caller's Handler as a Message. The request runs on an IO thread and its callbacks run on the
 * main thread. The subscription is registered with addSubscription so that the base client can
 * cancel it later. Receivers tell the outcomes apart by the message: obj holds the NcardPayBean on
 * success, arg1 is -2 when the server reports failure, and arg1 is -1 when the request itself
 * fails.
 */
package com.peltadex.cxbt.common.paylibs.ncardpay.logic;

import android.os.Handler;
import android.os.Message;

import com.peltadex.cxbt.common.paylibs.BasePayClient;
import com.peltadex.cxbt.common.paylibs.ncardpay.NcardPayBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公交市民卡支付
 */
public class BusSubPayClientCitizenCard extends BasePayClient {
	
	/**
	 * Order id, passed unchanged to the bus pre-order endpoint.
	 */
	private String id;
    private ApiStores apiStores;
    
    public BusSubPayClientCitizenCard(String id) {
    	this.id = id;
    	apiStores = AppClient.retrofit().create(ApiStores.class);
	}
	
	@Override
	public void generateOrderInfo(final Handler handler) {
		// Because of observeOn(mainThread), the handler receives each message on the main thread,
		// whatever thread it was created on.
		addSubscription(apiStores.busSubPreOrderCitizen(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<ApiResponseResult<NcardPayBean>>(new ApiCallback<ApiResponseResult<NcardPayBean>>() {
					@Override
                    public void onSuccess(ApiResponseResult<NcardPayBean> model) {
						if(model.isSuccess()) {
							Message msg = new Message();
							msg.obj = model.getData();
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
    						// -2 means the server answered but isSuccess was false; obj stays
    						// null.
    						msg.arg1 = -2;
    						handler.sendMessage(msg);
						}
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    	CXNTLoger.log("default_passenger", msg);
                    	
                    	Message msg2 = new Message();
						// -1 means the call failed; the error text is only logged and is not put
						// in the message.
						msg2.arg1 = -1;
						handler.sendMessage(msg2);
                    }

                    @Override
                    public void onCompleted() {
                    	CXNTLoger.log("default_passenger", "complete");
                    }
                })));
	}
}
