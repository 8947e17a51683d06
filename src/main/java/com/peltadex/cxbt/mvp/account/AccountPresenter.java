/*
 * Sends account requests for a LoginView. One is a login with a fixed type "0", whose whole
 * response goes straight to showUser. The other is an SMS code request, whose outcome becomes a
 * boolean plus a fixed message passed to showSmsResult. Each request is a call on the inherited
 * apiStores, handed to addSubscription with a SubscriberCallBack wrapping an ApiCallback. The view
 * is reached through the inherited mvpView, so the constructor's attachView must run before any
 * request.
 */
package com.peltadex.cxbt.mvp.account;

import android.util.Log;

import com.peltadex.cxbt.bean.UserLoginQuery;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.model.UserModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class AccountPresenter extends MvpPresenter<LoginView> {

    public AccountPresenter(LoginView mvpView) {
        attachView(mvpView);
    }

    /**
     * The login type is hard-coded to "0" here, unlike LoginPresenter.login, which takes it as a
     * parameter. A failed call is only logged, so the view gets no showUser call in that case.
     */
    public void loadUser(String usrname, String password) {
        UserLoginQuery userLoginQuery = new UserLoginQuery();
        userLoginQuery.setUsrname(usrname);
        userLoginQuery.setPassword(password);
        userLoginQuery.setType("0");

        addSubscription(apiStores.doLogin(userLoginQuery), new SubscriberCallBack(new ApiCallback<ApiResponseResult<UserModel>>() {

            @Override
            public void onSuccess(ApiResponseResult<UserModel> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("getUser", "onFailure");
            }

            @Override
            public void onCompleted() {
                Log.e("getUser", "onCompleted");
            }

            public void handleResult(ApiResponseResult<UserModel> result) {
                mvpView.showUser(result);
            }
        }));
    }

    /**
     * A transport failure and a response whose isSuccess() is false both end in
     * showSmsResult(false, ...) with the same fixed message, so the view cannot tell them apart.
     */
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
