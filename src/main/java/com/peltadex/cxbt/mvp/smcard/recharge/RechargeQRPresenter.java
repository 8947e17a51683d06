/*
 * Requests a recharge QR code and hands its URL to a RechargeQRView. A response flagged isSuccess
 * sends the URL from its ApiBeanNurl data to showQRCode. A refused response passes the server's
 * message to showError. A transport failure passes a fixed local message instead.
 */
package com.peltadex.cxbt.mvp.smcard.recharge;

import com.peltadex.cxbt.bean.apibean.ApiBeanNurl;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class RechargeQRPresenter extends MvpPresenter<RechargeQRView> {
    public RechargeQRPresenter(RechargeQRView mvpView) {
        this.attachView(mvpView);
    }

    public void requestRechargeQR(){
        addSubscription(apiStores.rechargeQRCode(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiBeanNurl>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanNurl> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ApiBeanNurl> model){
                if(model.isSuccess()){
                    mvpView.showQRCode(model.getData().getUrl());
                }
                else{
                    mvpView.showError(model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code and msg are dropped here, so the view shows the same fixed text
                // for every transport failure.
                mvpView.showError("网络超时");
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
