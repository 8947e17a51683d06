/*
 * Drives a personal vehicle-demand screen: it fetches a time configuration and submits a demand
 * through apiStores, and reports each outcome to PersonalDemandView. Each request goes to
 * addSubscription wrapped in a SubscriberCallBack, whose ApiCallback splits the outcome into
 * onSuccess, onFailure and onCompleted. A response counts as success only when isSuccess() is true
 * and its code is the string "200". Any other response reaches the view's failure callback with
 * code -1 and the server message, while transport failures pass their own code and message
 * through.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusPersonalDemand;
import com.peltadex.cxbt.model.BusSubTimeConfig;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

public class PersonalDemandPresenter extends MvpPresenter<PersonalDemandView> {

    /**
     * The view is attached at construction, so mvpView is set before any load or commit call uses
     * it.
     */
    public PersonalDemandPresenter(PersonalDemandView view) {
        attachView(view);
    }

    /**
     * 加载时间配置参数
     */
    public void loadTimeConfig() {
        addSubscription(apiStores.getTimeConfig(),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // onSuccess receives an untyped Object, so it is cast to the expected
                        // result type before the checks run.
                        handleResponse((ApiResponseResult<BusSubTimeConfig>) response);
                    }

                    public void handleResponse(ApiResponseResult<BusSubTimeConfig> result) {
                        // Both checks must pass; for example, isSuccess() true with code "500"
                        // still goes to onLoadFailed(-1, message).
                        if (result.isSuccess() && result.getCode().equals("200")) {
                            mvpView.onTimeConfigLoaded(result.getData());
                        } else {
                            mvpView.onLoadFailed(-1, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onLoadFailed(code, msg);
                    }

                    // This request shows no loading indicator, so there is nothing to hide on
                    // completion.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * 提交个人用车需求
     */
    public void commitPersonalDemand(BusPersonalDemand demand) {
        // The indicator shown here is hidden in onCompleted below.
        mvpView.showLoading();
        addSubscription(apiStores.commitPersonalDemand(demand),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiResponseResult<Object>) response);
                    }

                    public void handleResponse(ApiResponseResult result) {
                        if (result.isSuccess() && result.getCode().equals("200")) {
                            mvpView.onDemandCommitted(result.getData());
                        } else {
                            mvpView.onCommitFailed(-1, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onCommitFailed(code, msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }
}
