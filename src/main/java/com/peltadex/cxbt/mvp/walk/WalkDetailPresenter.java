/*
 * Loads one user's walk detail and adds or removes a like on a walk, each through its own
 * apiStores request. All three methods call showLoading before subscribing and hideLoading in
 * onCompleted. Each splits responses on isSuccess into a success callback or an error callback
 * that takes a code and a message. Refused responses use code -1, while transport failures pass
 * the code from onFailure, so the view can tell the two apart.
 */
package com.peltadex.cxbt.mvp.walk;

import com.peltadex.cxbt.model.ApiWalkInfoDetail;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class WalkDetailPresenter extends MvpPresenter<WalkDetailView> {

    public WalkDetailPresenter(WalkDetailView mvpView) {
        this.attachView(mvpView);
    }

    public void loadWalkInfo(String userId) {
        // showLoading is called before the request is submitted; the matching hideLoading comes
        // only from onCompleted.
        mvpView.showLoading();
        addSubscription(apiStores.getWalkInfoByUserId(userId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiWalkInfoDetail>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiWalkInfoDetail> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ApiWalkInfoDetail> model) {
                if (model.isSuccess()) {
                    mvpView.showWalkInfo(model.getData());
                } else {
                    // -1 marks a response whose isSuccess is false; for example, a refused lookup
                    // yields showError(-1, the response's message).
                    mvpView.showError(-1, model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code, msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Only the flag and message of the like response are read, so the raw ApiResponseResult type
     * is enough; success is reported without the walkId, so the view must know which walk it
     * liked.
     */
    public void addGoodLike(final String walkId) {
        mvpView.showLoading();
        addSubscription(apiStores.addGoodLike(walkId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult model) {
                if (model.isSuccess()) {
                    mvpView.showLikeSuccess();
                } else {
                    mvpView.showLikeError(-1, model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showLikeError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Mirrors addGoodLike through apiStores.removeGoodLike, reporting to the unlike callbacks with
     * the same -1 code for refusals.
     */
    public void removeGoodLike(String walkId) {
        mvpView.showLoading();
        addSubscription(apiStores.removeGoodLike(walkId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult model) {
                if (model.isSuccess()) {
                    mvpView.showUnlikeSuccess();
                } else {
                    mvpView.showUnlikeError(-1,model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showUnlikeError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
