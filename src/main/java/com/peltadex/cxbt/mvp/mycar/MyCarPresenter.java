/*
 * Loads the cars already bound to the user through apiStores.queryHasBindMyCar and routes the
 * response to a MyCarView. The request is registered through addSubscription, so it runs off the
 * main thread and is cancelled on detachView. Outcomes map to showCars, showEmpty, showError and
 * hideLoading.
 */
package com.peltadex.cxbt.mvp.mycar;

import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.util.ArrayList;

public class MyCarPresenter extends MvpPresenter<MyCarView> {

    public MyCarPresenter(MyCarView mvpView) {
        this.attachView(mvpView);
    }

    public void loadBoundCars() {
        // SubscriberCallBack adapts the ApiCallback methods to the RxJava subscriber that
        // addSubscription subscribes.
        this.addSubscription(apiStores.queryHasBindMyCar(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ArrayList<ApiBeanMyCar>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<ApiBeanMyCar>> model) {
                handleCars(model);
            }

            private void handleCars(ApiResponseResult<ArrayList<ApiBeanMyCar>> model) {
                // A failed response and an empty list both lead to showEmpty; for example, 2 cars
                // go to showCars and 0 go to showEmpty.
                if (model.isSuccess()) {
                    if(model.getData().size() > 0){
                        mvpView.showCars(model.getData());
                    }else {
                        mvpView.showEmpty();
                    }
                }else {
                    mvpView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Logs the message under the tag "default_passenger" before passing it to the
                // view.
                CXNTLoger.log("default_passenger",msg);
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
                // Hiding the loading indicator is tied to onCompleted only; neither onSuccess nor
                // onFailure does it.
                mvpView.hideLoading();
            }
        }));
    }
}
