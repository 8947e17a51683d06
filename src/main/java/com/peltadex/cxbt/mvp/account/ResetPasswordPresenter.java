package com.peltadex.cxbt.mvp.account;

import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class ResetPasswordPresenter extends MvpPresenter<ResetPasswordView> {

    public ResetPasswordPresenter(ResetPasswordView mvpView) {
        attachView(mvpView);
    }

    public void resetPassword(String resetUrl) {
        // The loading indicator is shown before the request is subscribed; hiding it is left to
        // onCompleted.
        mvpView.showLoading();
        addSubscription(apiStores.resetPassword(resetUrl), new SubscriberCallBack(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showResetError(code, msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            // Any response that arrives counts as success, because its success flag is not
            // checked.
            public void handleResult(ApiResponseResult result) {
                mvpView.showResetSuccess();
            }
        }));
    }
}
