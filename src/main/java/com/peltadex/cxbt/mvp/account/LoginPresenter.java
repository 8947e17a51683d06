/*
 * Builds a UserLoginQuery from the name, the password and a caller-given type, then sends it
 * through the inherited apiStores.doLogin. Results go to a generic MvpView: the whole response
 * goes to onResult with an empty tag. Any failure becomes onError with an empty tag, code 0 and a
 * fixed timeout message, whatever code and msg the callback received.
 */
package com.peltadex.cxbt.mvp.account;

import android.util.Log;

import com.peltadex.cxbt.bean.UserLoginQuery;
import com.peltadex.cxbt.model.UserModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.MvpView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class LoginPresenter extends MvpPresenter<MvpView> {

    public LoginPresenter(MvpView mvpView) {
        attachView(mvpView);
    }

    public void login(String usrname, String password, String type) {
        UserLoginQuery userLoginQuery = new UserLoginQuery();
        userLoginQuery.setType(type);
        userLoginQuery.setUsrname(usrname);
        userLoginQuery.setPassword(password);
        addSubscription(apiStores.doLogin(userLoginQuery), new SubscriberCallBack(new ApiCallback<ApiResponseResult<UserModel>>() {

            @Override
            public void onSuccess(ApiResponseResult<UserModel> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onError("", 0, "连接超时");
                Log.e("dologin", "onFailure");
            }

            @Override
            public void onCompleted() {
                Log.e("dologin", "onCompleted");
            }

            // The response is not checked with isSuccess here, so the view must inspect the result
            // itself.
            public void handleResult(ApiResponseResult<UserModel> result) {
                mvpView.onResult("", result);
            }
        }));
    }

}
