/*
 * Loads a list of traffic maps and a single map picture by id for a TrafficMapView, each as its
 * own request through the inherited apiStores and addSubscription. The two requests use separate
 * view callbacks. The list uses showTrafficMap, showError and hideLoading, while the picture uses
 * showTrafficMapPic, showPicError and hideMapPicLoading. This lets each request end its own
 * loading state without touching the other's. Responses go to the view whole, leaving any
 * isSuccess checks to it.
 */
package com.peltadex.cxbt.mvp.traffic;

import com.peltadex.cxbt.bean.TrafficMapBean;
import com.peltadex.cxbt.model.TrafficMapModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

public class TrafficMapPresenter extends MvpPresenter<TrafficMapView> {

    public TrafficMapPresenter(TrafficMapView mvpView) {
        attachView(mvpView);
    }

    public void loadTrafficMap() {
        addSubscription(apiStores.getTrafficMap(), new SubscriberCallBack(new ApiCallback<ApiResponseResult<ArrayList<TrafficMapModel>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<TrafficMapModel>> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            public void handleResult(ApiResponseResult<ArrayList<TrafficMapModel>> result) {
                mvpView.showTrafficMap(result);
            }
        }));
    }

    public void loadTrafficMapPic(String id) {
        addSubscription(apiStores.getTrafficMapPic(id), new SubscriberCallBack(new ApiCallback<ApiResponseResult<TrafficMapBean>>() {
            @Override
            public void onSuccess(ApiResponseResult<TrafficMapBean> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showPicError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideMapPicLoading();
            }

            public void handleResult(ApiResponseResult<TrafficMapBean> result) {
                mvpView.showTrafficMapPic(result);
            }
        }));
    }

}
