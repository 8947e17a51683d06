/*
 * Sends a password reset request for the given URL and drives a ResetPasswordView through it:
 * showLoading first, then success or error, then hideLoading from onCompleted. A transport failure
 * forwards the callback's own code and message to showResetError. A server refusal uses code -1
 * with the server's message, so a view can tell the two cases apart by the code.
 */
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
        // Loading is shown before the request is subscribed, and hideLoading is called only from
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

            // The server's refusal (success flag false) is shown with its message.
            public void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    mvpView.showResetSuccess();
                } else {
                    mvpView.showResetError(-1, result.getMessage());
                }
            }
        }));
    }
}
