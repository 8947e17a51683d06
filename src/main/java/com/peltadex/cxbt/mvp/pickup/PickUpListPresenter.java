/*
 * Fetches a pick-up list for the criteria in a PickUpBean and passes the whole ApiResponseResult
 * to PickUpListView. handleResult forwards the response without checking isSuccess, so the view
 * must test success itself. Call failures reach showError with only the message, and completion
 * hides progress.
 */
package com.peltadex.cxbt.mvp.pickup;

import com.peltadex.cxbt.bean.PickUpBean;
import com.peltadex.cxbt.model.PickUpModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

public class PickUpListPresenter extends MvpPresenter<PickUpListView> {

    public PickUpListPresenter(PickUpListView pickUpView) {
        attachView(pickUpView);
    }

    public void loadPickUpList(PickUpBean pickUpBean){
        // A typed callback lets onSuccess take the typed result directly, with no cast.
        addSubscription(apiStores.getPickUpList(pickUpBean),new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ArrayList<PickUpModel>>>() {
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
