package com.peltadex.cxbt.mvp.smcard.recharge;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class CardQueryPresenter extends MvpPresenter<CardQueryView> {
    public CardQueryPresenter(CardQueryView mvpView) {
        this.attachView(mvpView);
    }
    /**
     * Every response that arrives is reported as success, whatever its isSuccess flag; only
     * onFailure reaches showError.
     */
    public void queryCard(String cardNo, String cardPwd){
        addSubscription(apiStores.querySmCardInfo(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiBeanCitizenCardInfo>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanCitizenCardInfo> model) {
                handleResult(model);
            }

            // No field of the model is read, so the view learns only that the call returned.
            public void handleResult(ApiResponseResult<ApiBeanCitizenCardInfo> model){
                mvpView.showSuccess();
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
