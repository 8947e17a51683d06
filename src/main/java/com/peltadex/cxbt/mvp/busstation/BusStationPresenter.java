/*
 * Presents a bus station screen. Each public load or collect method starts one request through the
 * inherited apiStores and addSubscription, and its callback hands the response to a matching
 * handle method that updates BusStationView. Transport failures pass the callback's own code to
 * the view, while failures reported inside a response use -1. The station detail, collect and
 * single-line requests show loading. It is hidden again on their failure paths, by the collect and
 * single-line handlers, and when the advert request completes.
 */
package com.peltadex.cxbt.mvp.busstation;

import android.util.Log;

import com.peltadex.cxbt.bean.BusStationDetailBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusNearInLineModel;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class BusStationPresenter extends MvpPresenter<BusStationView> {

    /**
     * Attaches the view at construction so every request method below can reach it through
     * mvpView.
     */
    public BusStationPresenter(BusStationView mvpView) {
        attachView(mvpView);
    }

    public void loadStationDetail(String id, String gid) {
        // Shown before subscribing. A 200 result does not hide it here: handleStationDetail hides
        // it only for other codes, and onFailure hides it for transport errors.
        mvpView.showLoading();

        addSubscription(apiStores.getBusLineByStationNo(id, gid), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                // The response arrives untyped and is cast to the station-detail result, so a
                // payload of another type would throw ClassCastException here.
                handleStationDetail((ApiResponseResult<BusStationDetailBean>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code, msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                Log.e("dologin", "onCompleted");
            }
        }));
    }

    public void cancelCollect(String id) {
        // When the view reports it is no longer alive, no request is sent and no loading is shown.
        if (mvpView.isActivityAlive()) {
            mvpView.showLoading();
            addSubscription(apiStores.cancelCollectStation(id),
                    new SubscriberCallBack<>(new ApiCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            handleCancelCollect((ApiResponseResult) model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Transport failures and failures inside the response both end in
                            // showCollectError, and loading is hidden on either path.
                            mvpView.showCollectError(code, msg);
                            mvpView.hideLoading();
                        }

                        @Override
                        public void onCompleted() {
                            Log.e("dologin", "onCompleted");
                        }
                    }));
        }
    }

    public void addCollect(String id) {
        // Same guard and callback shape as cancelCollect. Only the endpoint and the collected flag
        // set on success differ.
        if (mvpView.isActivityAlive()) {
            mvpView.showLoading();
            addSubscription(
                    apiStores.addCollectStation(id),
                    new SubscriberCallBack<>(new ApiCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            handleAddCollect((ApiResponseResult) model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.showCollectError(code, msg);
                            mvpView.hideLoading();
                        }

                        @Override
                        public void onCompleted() {
                            Log.e("dologin", "onCompleted");
                        }
                    }));
        }
    }

    public void loadNearBuses(String id, String gid) {
        // Neither shows nor hides loading, and both kinds of failure end in showNearBusError.
        addSubscription(apiStores.getNearBusInfo(id, "0", gid), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleNearBuses((ApiResponseResult<List<BusNearInLineModel>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showNearBusError(code, msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    public void loadSingleLine(String stationNo, String lineId, String direction) {
        // Loading is hidden in every outcome: here on transport failure, and in both branches of
        // handleSingleLine.
        mvpView.showLoading();
        addSubscription(
                apiStores.getNearBusSingleLineInfo(stationNo, lineId, direction),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleSingleLine((ApiResponseResult<BusNearInLineModel>) model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showSingleLineError(code, msg);
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }
                })
        );
    }

    public void loadAdvs(String stationId) {
        addSubscription(apiStores.getAdvInfoByStationNo(stationId),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleAdvs((ApiResponseResult<List<BusStationADV>>) model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed advert request is shown as no adverts rather than as an error.
                        mvpView.showAdvEmpty();
                    }

                    @Override
                    public void onCompleted() {
                        // hideLoading runs whenever the callback reports completion, whatever the
                        // advert result was. In this class it is the only call that can clear the
                        // indicator left by a 200 station detail result.
                        mvpView.hideLoading();
                    }
                }));
    }

	/*
	 * Handle Call-back
	 */

    public void handleStationDetail(ApiResponseResult<BusStationDetailBean> result) {
        // Success is decided by comparing the code string to "200", unlike the collect and advert
        // handlers, which use isSuccess. Any other code is passed on with -1 in place of a
        // transport code.
        if (result.getCode().equals("200")) {
            mvpView.showStationDetail(result);
        } else {
            mvpView.showError(-1, result.getMessage());
            mvpView.hideLoading();
        }
    }

    public void handleCancelCollect(ApiResponseResult result) {
        if (result.isSuccess()) {
            // On success only the collected flag changes. Loading is hidden after either branch.
            mvpView.setCollected(false);
        } else {
            mvpView.showCollectError(-1, result.getMessage());
        }
        mvpView.hideLoading();
    }

    public void handleAddCollect(ApiResponseResult result) {
        if (result.isSuccess()) {
            mvpView.setCollected(true);
        } else {
            mvpView.showCollectError(-1, result.getMessage());
        }
        mvpView.hideLoading();
    }

    public void handleNearBuses(ApiResponseResult<List<BusNearInLineModel>> result) {
        if (result.getCode().equals("200")) {
            mvpView.showNearBuses(result);
        } else {
            mvpView.showNearBusError(-1, result.getMessage());
        }
    }

    public void handleSingleLine(ApiResponseResult<BusNearInLineModel> result) {
        if (result.getCode().equals("200")) {
            mvpView.showSingleLine(result);
            mvpView.hideLoading();
        } else {
            mvpView.showSingleLineError(-1, result.getMessage());
            mvpView.hideLoading();
        }
    }

    public void handleAdvs(ApiResponseResult<List<BusStationADV>> result) {
        if (result.isSuccess()) {
            List<BusStationADV> advList = result.getData();
            // A successful response whose list StringUtils.isEmptyArray reports as empty shows the
            // same empty state as a failed one.
            if (StringUtils.isEmptyArray(advList)) {
                mvpView.showAdvEmpty();
            } else {
                mvpView.showAdvs(advList);
            }
        } else {
            mvpView.showAdvEmpty();
        }
    }

}
