/*
 * Drives the bus line detail screen by sending network requests through the inherited apiStores
 * and reporting each result to a BusLineDetailView. Loading a line detail chains into loading its
 * stations once the detail succeeds. Bus states and adding or cancelling a collected line are
 * separate requests that the view starts itself. A transport failure reaches onFailure with its
 * own code, while a response carrying a non-200 result is reported with code -1. Loading is hidden
 * on the error paths and after a bus state response, but not after a successful station load.
 */
package com.peltadex.cxbt.mvp.busline;

import android.util.Log;

import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class BusLineDetailPresenter extends MvpPresenter<BusLineDetailView>{

    /**
     * Attaches the given view through the base class before any load method can call back into it.
     */
    public BusLineDetailPresenter(BusLineDetailView mvpView) {
        attachView(mvpView);
    }

    /**
     * Shows loading, then requests the detail for the name and direction pair; the same pair is
     * reused for the station request when the detail succeeds, so both calls describe one line and
     * direction.
     */
    public void loadLineDetail(String lineName,String direction){
        mvpView.showLoading();
        addSubscription(apiStores.getLineDetail(lineName,direction),
                new SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        // The cast to a generic type is unchecked: only the ApiResponseResult
                        // class is verified at runtime, not the BusLineDetailBean payload.
                        handleLineDetail((ApiResponseResult<BusLineDetailBean>)model);
                    }
                    public void handleLineDetail(ApiResponseResult<BusLineDetailBean> detail){
                        // Success means the string code "200", and equals is called on getCode, so
                        // the code must be non-null here. Loading stays shown on success because
                        // the station request is still to come.
                        if(detail.getCode().equals("200")) {
                            mvpView.showLineDetail(detail);
                            loadStationsByLine(lineName,direction);
                        }else{
                            // -1 marks a response that arrived but carried a non-200 code,
                            // distinct from the codes onFailure passes through.
                            mvpView.showLineDetailError(-1,detail.getMessage());
                            mvpView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showLineDetailError(code,msg);
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // Only logs completion at error level; it neither hides loading nor
                        // touches the view.
                        Log.e("dologin","onCompleted");
                    }
                }));
    }

    /**
     * Fetches stations for the line; on success the stations are shown, but loading is not hidden
     * here.
     */
    public void loadStationsByLine(String lineName,String direction){

        addSubscription(apiStores.getStationByLine(lineName,direction),
                new SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        handleStations((ApiResponseResult<List<BusStationModel>>) model);
                    }

                    public void handleStations(ApiResponseResult<List<BusStationModel>> result){
                        if(result.getCode().equals("200")){
                            mvpView.showStations(result);
                        }else{
                            mvpView.showStationError(-1,result.getMessage());
                            mvpView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showStationError(code,msg);
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("dologin","onCompleted");
                    }
                }));
    }

    /**
     * Takes a line id rather than the line name and never calls showLoading, yet its result
     * handler hides loading in both branches, ending an indicator left shown by
     * loadStationsByLine.
     */
    public void loadBusStates(String lineId,String direction){
        addSubscription(apiStores.getBusStateInLine(lineId,direction),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleBusStates((ApiResponseResult<List<BusStateInLineBean>>) model);
                    }

                    public void handleBusStates(ApiResponseResult<List<BusStateInLineBean>> result){
                        // Requires both the isSuccess flag and code "200"; if either check fails,
                        // the message is shown with -1. Only getData, not the wrapper, goes to the
                        // view.
                        if(result.isSuccess() && result.getCode().equals("200")){
                            mvpView.showBusStates(result.getData());
                        }else{
                            mvpView.showBusStateError(-1,result.getMessage());
                        }
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Transport failures report the error but, unlike the other requests here,
                        // leave loading as it is.
                        mvpView.showBusStateError(code,msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Does nothing at all when the view reports no login: no request, no loading and no error
     * callback.
     */
    public void addLineCollect(String lineId){
        if(mvpView.isLoggedIn()){
            mvpView.showLoading();
            addSubscription(apiStores.addCollectLine(lineId),
                    new SubscriberCallBack<>(new ApiCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            handleAddResult((ApiResponseResult) model);
                        }

                        public void handleAddResult(ApiResponseResult result){
                            if(result.isSuccess()){
                                // The collect state flips to true only after the server confirms;
                                // a failure leaves the view's state untouched.
                                mvpView.setCollectState(true);
                            }else{
                                mvpView.showCollectError(-1,result.getMessage());
                            }
                            mvpView.hideLoading();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.showCollectError(code,msg);
                            mvpView.hideLoading();
                        }

                        @Override
                        public void onCompleted() {
                            Log.e("dologin","onCompleted");
                        }
                    }));
        }
    }

    /**
     * Mirror of addLineCollect: it sends the cancel request under the same login guard and sets
     * the collect state to false on success.
     */
    public void cancelLineCollect(String lineId){
        if(mvpView.isLoggedIn()){
            mvpView.showLoading();
            addSubscription(apiStores.cancelCollectLine(lineId),
                    new SubscriberCallBack<>(new ApiCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            handleCancelResult((ApiResponseResult) model);
                        }

                        public void handleCancelResult(ApiResponseResult result){
                            if(result.isSuccess()){
                                mvpView.setCollectState(false);
                            }else{
                                mvpView.showCollectError(-1,result.getMessage());
                            }
                            mvpView.hideLoading();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.showCollectError(code,msg);
                            mvpView.hideLoading();
                        }

                        @Override
                        public void onCompleted() {
                            Log.e("dologin","onCompleted");
                        }
                    }));
        }
    }
}
