/*
 * Fetches card information with one request and sends the outcome to a CardInfoView. queryCardInfo
 * hands apiStores.querySmCardInfo() to addSubscription with a callback. A response flagged
 * isSuccess delivers its data to showCardInfo. A refused response and a transport failure both end
 * in the same argument-less showError.
 */
package com.peltadex.cxbt.mvp.smcard.info;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class CardInfoPresenter extends MvpPresenter<CardInfoView> {
    public CardInfoPresenter(CardInfoView mvpView) {
        this.attachView(mvpView);
    }
    public void queryCardInfo(){
        addSubscription(apiStores.querySmCardInfo(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiBeanCitizenCardInfo>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanCitizenCardInfo> model) {
                handleResult(model);
            }

            // The isSuccess flag alone picks the branch, and getData() is read only when it is
            // true; showError carries no reason, so the view cannot tell a refusal from a network
            // failure.
            public void handleResult(ApiResponseResult<ApiBeanCitizenCardInfo> model){
                if(model.isSuccess()){
                    mvpView.showCardInfo(model.getData());
                }
                else{
                    mvpView.showError();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
