/*
 * Sends a user's edited profile to the server under that user's uid and reports the outcome to a
 * generic MvpView. Both onResult and onError are tagged "update_userInfo" so a view can route
 * them. Before sending, a non-empty usrNickname is copied into nickName on the same User object,
 * so the caller's instance is changed.
 */
package com.peltadex.cxbt.mvp.account;

import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.MvpView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class UpdateUserPresenter extends MvpPresenter<MvpView> {

    public UpdateUserPresenter(MvpView mvpView) {
        attachView(mvpView);
    }

    public void updateUser(User user) {
        String usrUid = user.getUsrUid();
        // When StringUtils.isEmpty reports usrNickname empty, nickName is left as it was.
        if (!StringUtils.isEmpty(user.getUsrNickname())) {
            user.setNickName(user.getUsrNickname());
        }

        addSubscription(apiStores.updateUserInfo(usrUid, user), new SubscriberCallBack(new ApiCallback<ApiResponseResult>() {

            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.debug("updateUserInfo onFail()"+msg);
                mvpView.onError("update_userInfo", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            // Every response that reaches this point is passed on without an isSuccess check.
            public void handleResult(ApiResponseResult result) {
                CXNTLoger.debug("updateUserInfo onSuccess()");
                mvpView.onResult("update_userInfo", result);
            }
        }));
    }
}
