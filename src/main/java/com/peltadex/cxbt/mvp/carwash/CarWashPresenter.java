/*
 * Runs the two requests for a car shop detail screen: the shop's details and the first page of its
 * evaluations. Each request reports through its own show, error and hide-loading calls on the
 * view. Success responses are passed to the view whole, with no check of their success flag, so
 * the view must inspect them.
 */
package com.peltadex.cxbt.mvp.carwash;

import com.peltadex.cxbt.model.CarShopModel;
import com.peltadex.cxbt.model.CarWashModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class CarWashPresenter extends MvpPresenter<CarWashDetailView> {

    public CarWashPresenter(CarWashDetailView view) {
        attachView(view);
    }


    /**
     * 获取车店信息
     *
     * @param id  车店uid
     */
    public void loadCarWashDetail(String id) {
        // The whole response goes to showCarWashDetail, including responses that report failure.
        addSubscription(apiStores.getCarWashDetail(id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<CarShopModel>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures go to showDetailError.
                mvpView.showDetailError(msg);
            }

            public void handleResponse(ApiResponseResult<CarShopModel> response) {
                mvpView.showCarWashDetail(response);
            }

            @Override
            public void onCompleted() {
                // Runs when the subscription completes and hides the detail loading state.
                mvpView.hideDetailLoading();
            }
        }));
    }



    /**
     * 获取车店评价列表(第1页,8条)
     *
     * @param id  车店uid
     */
    public void loadEvaluateList(String id) {
        // This request runs independently of loadCarWashDetail, so the two can finish in either
        // order.
        addSubscription(apiStores.getCarWashEvaluateList(id, "1", "8"), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<CarWashModel>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures go to showEvaluateError, kept apart from detail errors.
                mvpView.showEvaluateError(msg);
            }

            public void handleResponse(ApiResponseResult<CarWashModel> response) {
                mvpView.showEvaluateList(response);
            }

            @Override
            public void onCompleted() {
                // Runs when the subscription completes and hides only the evaluation loading
                // state.
                mvpView.hideEvaluateLoading();
            }
        }));
    }
}
