/*
 * Fetches the station list for one train number and reports it to a TrainDetailView. Loading is
 * shown before the request and hidden in onCompleted. A successful response shows either the
 * stations or the empty state. A failure shows the callback's message, and an unsuccessful
 * response shows the response message.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.model.TrainStation;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class TrainDetailPresenter extends MvpPresenter<TrainDetailView> {


    public TrainDetailPresenter(TrainDetailView view) {
        attachView(view);
    }

    public void queryTrainDetail(String trainNum) {
        mvpView.showLoading();
        // The train number is the only request input.
        addSubscription(apiStores.getTrainDetailByNum(trainNum), new SubscriberCallBack<List<TrainStation>>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleResult((ApiResponseResult<List<TrainStation>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            public void handleResult(ApiResponseResult<List<TrainStation>> res) {
                if (res.isSuccess()) {
                    List<TrainStation> trainStations = res.getData();
                    // A zero-length station list counts as no data and goes to showEmpty.
                    if (trainStations.size()==0) {
                        mvpView.showEmpty();
                    } else {
                        mvpView.showStations(trainStations);
                    }
                } else {
                    mvpView.showError(res.getMessage());
                }
            }
        }));
    }

}
