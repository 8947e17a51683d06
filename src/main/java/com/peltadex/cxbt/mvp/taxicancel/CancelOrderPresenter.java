/*
 * Cancels a taxi order by sending the order id and a reason to apiStores, then tells
 * CancelOrderView whether it worked. Unlike the bus presenters, success depends only on
 * isSuccess(), and the response code is not checked. Transport failures are logged and mapped to a
 * fixed connection-timeout message, and completion logs and hides the loading indicator.
 */
package com.peltadex.cxbt.mvp.taxicancel;

import com.peltadex.cxbt.bean.TaxiStatusBean;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanCancelOrder;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

public class CancelOrderPresenter extends MvpPresenter<CancelOrderView> {

    public CancelOrderPresenter(CancelOrderView view) {
        attachView(view);
    }

    public void cancelOrder(String orderId, String reason) {
        // The reason travels wrapped in an ApiQueryBeanCancelOrder body, while the order id is
        // passed as a separate argument.
        addSubscription(apiStores.cancelTaxiOrder(orderId, new ApiQueryBeanCancelOrder(reason)),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResult((ApiResponseResult<TaxiStatusBean>) response);
                    }

                    public void handleResult(ApiResponseResult<TaxiStatusBean> response) {
                        // On a rejected response the view receives onCancelFailed alone.
                        if (!response.isSuccess()) {
                            mvpView.onCancelFailed(response.getMessage());
                        } else {
                            mvpView.onCancelSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                        // The view gets this fixed text whatever code and message the failure
                        // carried; the original message goes only to the log.
                        mvpView.onCancelFailed("连接超时");
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger", "complete");
                        mvpView.hideLoading();
                    }
                }));
    }
}
