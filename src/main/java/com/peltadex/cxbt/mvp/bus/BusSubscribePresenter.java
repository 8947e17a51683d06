/*
 * Drives a bus subscription screen through BusSubscribeView with three independent requests: line
 * detail by line and area id, order submission, and the station list of a line. Each request has
 * its own error channel, showError, showSubOrderError or showFrequencyStationsError, so the view
 * can tell which request failed. Only commitSubOrder calls showLoading, while both it and
 * loadBusFrequencyStations call hideLoading from onCompleted.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusFrequencyStationBean;
import com.peltadex.cxbt.model.BusSubOrderBean;
import com.peltadex.cxbt.model.SubBus;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class BusSubscribePresenter extends MvpPresenter<BusSubscribeView>{

    public BusSubscribePresenter(BusSubscribeView mvpView) {
        super();
        this.attachView(mvpView);
    }


    /**
     * lineId and areaId both go to apiStores.getSubBusDetail. Success requires isSuccess and the
     * code "200", and any other response reaches showError with code -1. No loading state is
     * toggled and onCompleted does nothing.
     */
    public void loadSubBusDetail(String lineId, final String areaId) {
        Observable<ApiResponseResult<SubBus>> observable=apiStores.getSubBusDetail(lineId,areaId);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<SubBus>>() {
            @Override
            public void onSuccess(ApiResponseResult<SubBus> result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult<SubBus> result){
                if(result.isSuccess()&&result.getCode().equals("200")){
                    mvpView.showSubBusDetail(result.getData());
                }else{
                    mvpView.showError(-1,result.getMessage());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code,msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Sends the order through the same apiStores.commitBusSubOrder call as BusSubOrderPresenter.
     * Here failures go to showSubOrderError instead of showError, which keeps order errors apart
     * from detail-loading errors on this shared view.
     */
    public void commitSubOrder(BusSubOrderBean bus) {
        mvpView.showLoading();
        Observable<ApiResponseResult> observable=apiStores.commitBusSubOrder(bus);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult result){
                // A rejected order needs isSuccess false or a code other than "200", and reports
                // -1 with the server message.
                if(result.isSuccess()&&result.getCode().equals("200")){
                    mvpView.onSubOrderCommitted(result.getData());
                }else{
                    mvpView.showSubOrderError(-1,result.getMessage());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showSubOrderError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Only lineId is sent to the server. lineId and direction are captured as finals and echoed
     * back with both the station list and any error, so the view can match each reply to the line
     * and direction it asked for.
     */
    public void loadBusFrequencyStations(final String lineId,final  String direction){
        Observable<ApiResponseResult<List<BusFrequencyStationBean>>> observable=apiStores.getBusFrequencyStations(lineId);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BusFrequencyStationBean>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<BusFrequencyStationBean>> result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult<List<BusFrequencyStationBean>> result){
                if(result.isSuccess()&&result.getCode().equals("200")){
                    // Data is passed on as received, with no null or empty check, whenever
                    // isSuccess holds and the code is "200".
                    mvpView.showFrequencyStations(result.getData(),lineId,direction);
                }else{
                    mvpView.showFrequencyStationsError(-1,result.getMessage(),lineId,direction);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFrequencyStationsError(code,msg,lineId,direction);
            }

            @Override
            public void onCompleted() {
                // Clears loading even though this method never calls showLoading itself.
                mvpView.hideLoading();
            }
        }));
    }
}
