/*
 * Requests an SMS verification code for a phone number and type, and reports to an SmsView through
 * showSmsResult with a boolean and a fixed message. The request goes through the inherited
 * apiStores and addSubscription. A transport failure and a response with isSuccess() false both
 * report false with the same message, so the view sees no error code or server text.
 */
package com.peltadex.cxbt.mvp.account;

import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class SmsPresenter extends MvpPresenter<SmsView> {

    public SmsPresenter(SmsView mvpView) {
        attachView(mvpView);
    }

    public void sendSmsCode(String phoneNumber, String type) {
        addSubscription(apiStores.sendMessageNote(phoneNumber, type), new SubscriberCallBack(new ApiCallback<ApiResponseResult>() {

            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.debug("sendMessageNote onFailure");
                mvpView.showSmsResult(false, "发送验证码失败");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("sendMessageNote onCompleted");
            }

            public void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    mvpView.showSmsResult(true, "发送验证码成功");
                } else {
                    mvpView.showSmsResult(false, "发送验证码失败");
                }
            }
        }));
    }

}
