/*
 * Asks the server for a pre-order for a citizen-card recharge and passes it to a Handler as a
 * Message. The request runs on an IO thread and its callbacks run on the main thread, through a
 * subscription the base client can cancel. A successful answer puts the NcardPayBean in obj. A
 * failed request sends a message with arg1 set to -1 after logging the error text.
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
 * 市民卡充值支付
 */
public class RechargePayClientCitizenCard extends BasePayClient {
	
	/**
	 * Recharge order id, sent as is to the recharge pre-order endpoint.
	 */
	private String id;
    private ApiStores apiStores;
    
    public RechargePayClientCitizenCard(String id) {
    	this.id = id;
    	apiStores = AppClient.retrofit().create(ApiStores.class);
	}
	
	@Override
	public void generateOrderInfo(final Handler handler) {
		addSubscription(apiStores.rechargePreOrderCitizen(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<ApiResponseResult<NcardPayBean>>(new ApiCallback<ApiResponseResult<NcardPayBean>>() {
					@Override
                    public void onSuccess(ApiResponseResult<NcardPayBean> model) {
						 // Only an answer whose isSuccess is true produces a message carrying
						 // data.
						 if(model.isSuccess()) {
							 	Message msg = new Message();
							 	msg.obj = model.getData();
							 	handler.sendMessage(msg);
						 }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    	CXNTLoger.log("default_passenger", msg);
                    	
                    	Message msg2 = new Message();
						// -1 tells the handler that the request failed; obj is left null.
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
