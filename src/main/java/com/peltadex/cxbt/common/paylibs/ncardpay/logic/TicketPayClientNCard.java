/*
 * Asks the server for an NCard ticket pre-payment order and delivers it to a Handler as a Message.
 * The call is subscribed on the IO scheduler, observed on the main thread and registered with
 * addSubscription for later cancelling. The message shows one of three outcomes: obj holds the
 * NcardPayBean on success, arg1 is -2 when the server reports failure, and arg1 is -1 when the
 * request fails.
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
 * 车票支付
 */
public class TicketPayClientNCard extends BasePayClient {
	
	/**
	 * Ticket order id used by prePayNCard.
	 */
	private String id;
    private ApiStores apiStores;
    
    public TicketPayClientNCard(String id) {
    	this.id = id;
    	apiStores = AppClient.retrofit().create(ApiStores.class);
	}
	
	@Override
	public void generateOrderInfo(final Handler handler) {
		addSubscription(apiStores.prePayNCard(id)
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
    						// -2 separates a refusal from the server (isSuccess false) from a
    						// failed request (-1).
    						msg.arg1 = -2;
    						handler.sendMessage(msg);
						 }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    	CXNTLoger.log("default_passenger", msg);
                    	
                    	Message msg2 = new Message();
						msg2.arg1 = -1;
						// The handler gets only the code -1; the message text goes to the log.
						handler.sendMessage(msg2);
                    }

                    @Override
                    public void onCompleted() {
                    	CXNTLoger.log("default_passenger", "complete");
                    }
                })));
	}
}
