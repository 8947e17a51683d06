/*
 * Drives a UserInfoView through three requests: refreshing the stored user from the server,
 * sign-in, and loading citizen card details. loadLocalUser reads the user stored by UserHelper; if
 * there is one with a uid, it fetches that user by uid, writes the fresh copy back through
 * UserHelper and shows it. With no stored user or an empty uid, it shows null without sending a
 * request. signIn records the current time in SPHelper, then shows either success or the server's
 * error. loadSmCardInfo shows the card data or an unavailable state, depending on the response's
 * success flag.
 */
package com.peltadex.cxbt.mvp.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.util.UserHelper;

public class UserInfoPresenter extends MvpPresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView mvpView) {
        attachView(mvpView);
    }


    /**
     * 从服务器获取用户详情信息
     *
     * @param context
     */
    public void loadLocalUser(final Context context) {
        // A missing stored user and one with an empty uid both end in showUser(null), so the view
        // must treat null as having no user.
        final User localUserInfo = UserHelper.getLocalUserInfo(context);
        if (localUserInfo == null) {
            mvpView.showUser(null);
        } else {
            if (TextUtils.isEmpty(localUserInfo.getUsrUid())) {
                mvpView.showUser(null);
            } else {
                addSubscription(apiStores.getUser(localUserInfo.getUsrUid()), new SubscriberCallBack(new ApiCallback<ApiResponseResult<User>>() {

                    @Override
                    public void onSuccess(ApiResponseResult<User> model) {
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

                    public void handleResult(ApiResponseResult<User> result) {
                        // getData() is saved through UserHelper.updateUser and then shown, without
                        // an isSuccess check on the response.
                        User user = result.getData();
                        UserHelper.updateUser(context,user);
                        mvpView.showUser(user);
                        Log.e("getUser", "onSuccess");
                    }
                }));
            }
        }
    }

    /**
     * 用户签到
     *
     * @param context
     */
    public void signIn(final Context context) {
        // 用户开始签到
        addSubscription(apiStores.userSign(), new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {

            @Override
            public void onSuccess(ApiResponseResult<Object> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("getStartPlace", "onFailure");
            }

            @Override
            public void onCompleted() {
                Log.e("getStartPlace", "onCompleted");
            }

            public void handleResult(ApiResponseResult<Object> result) {
                // The sign time comes from System.currentTimeMillis and is cached before isSuccess
                // is checked, so it is written for a refused sign-in as well. The SPHelper is
                // built from the application context, not from the context passed to signIn.
                SPHelper spHelper = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext());
                spHelper.cacheSignInfo(System.currentTimeMillis());
                if (result.isSuccess())
                    mvpView.showSignSuccess();
                else
                    mvpView.showError(result.getMessage());
            }
        }));
    }


    /**
     * 获取市民卡详情
     */
    public void loadSmCardInfo(Activity activity) {
        addSubscription(apiStores.querySmCardInfo(), new SubscriberCallBack(new ApiCallback<ApiResponseResult<ApiBeanCitizenCardInfo>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanCitizenCardInfo> model) {
                handleResult(model);
            }

            // Failure and completion are both ignored, so on a transport failure the view gets
            // neither showCardInfo nor showCardUnavailable.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }

            public void handleResult(ApiResponseResult<ApiBeanCitizenCardInfo> result) {
                if (result.isSuccess()) {
                    mvpView.showCardInfo(result.getData());
                } else {
                    mvpView.showCardUnavailable();
                }
            }
        }));
    }
}
