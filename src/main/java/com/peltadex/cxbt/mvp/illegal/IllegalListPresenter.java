/*
 * Fetches violation records for a time range and an order id and hands the whole response to an
 * IllegalListView.
 */
package com.peltadex.cxbt.mvp.illegal;

import com.peltadex.cxbt.model.IllegalModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class IllegalListPresenter extends MvpPresenter<IllegalListView> {
    public IllegalListPresenter(IllegalListView mvpView) {
        attachView(mvpView);
    }

    public void loadIllegalList(String startTime, String endTime, String orderId) {
        addSubscription(apiStores.getIllegalList(startTime, endTime, orderId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<IllegalModel>>() {
            @Override
            public void onSuccess(ApiResponseResult<IllegalModel> model) {
                handleIllegalList(model);
            }

            // The response goes to the view unchecked, so the view itself must read isSuccess and
            // the data. A transport failure instead shows a fixed Chinese "query failed" message
            // and ignores the callback's code and text.
            public void handleIllegalList(ApiResponseResult<IllegalModel> result) {
                mvpView.showIllegalList(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError("查询失败");
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
