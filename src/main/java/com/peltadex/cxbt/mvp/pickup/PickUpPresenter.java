/*
 * Fetches pick-up records for one id and hands the complete ApiResponseResult, successful or not,
 * to PickUpView. Call failures reach showError with the message only, dropping the code, and
 * completion hides progress.
 */
package com.peltadex.cxbt.mvp.pickup;

import com.peltadex.cxbt.model.PickUpModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

public class PickUpPresenter extends MvpPresenter<PickUpView> {

    public PickUpPresenter(PickUpView pickUpView) {
        attachView(pickUpView);
    }

    public void loadPickUpById(String id){
        // The response type is a list even though one id is requested, so showPickUps receives an
        // ArrayList of PickUpModel.
        addSubscription(apiStores.getPickUpById(id),new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ArrayList<PickUpModel>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<PickUpModel>> result) {
                handleResult(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideProgress();
            }

            public void handleResult(ApiResponseResult<ArrayList<PickUpModel>> result){
                mvpView.showPickUps(result);
            }
        }));
    }
}
