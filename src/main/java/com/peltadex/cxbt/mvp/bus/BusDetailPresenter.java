/*
 * Fetches one custom bus line's detail by id and routes the outcome to BusDetailView. A successful
 * response's data goes to showSpecBusDetail, while a rejected response or a transport failure both
 * end in showSpecBusError with the message. No loading state is shown for this request.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.ApiBeanBusSubDetail;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.Observable;

public class BusDetailPresenter extends MvpPresenter<BusDetailView> {
    public BusDetailPresenter(BusDetailView mvpView) {
        super();
        this.attachView(mvpView);
    }

    /**
     * The id goes unchanged to apiStores.getMySpecbusDetail, and the request is tracked through
     * addSubscription from MvpPresenter, so the callback below talks to the view attached in the
     * constructor.
     */
    public void loadSpecBusDetail(String id){
        Observable<ApiResponseResult<ApiBeanBusSubDetail>> observable=apiStores.getMySpecbusDetail(id);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiBeanBusSubDetail>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanBusSubDetail> result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult<ApiBeanBusSubDetail> result){
                // Only isSuccess decides the branch here; unlike the presenters that also require
                // the code "200", the code string is never compared.
                if(result.isSuccess()){
                    mvpView.showSpecBusDetail(result.getData());
                }else{
                    mvpView.showSpecBusError(result.getMessage());
                }
            }
            // Transport failures are reported to the view as errors.
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showSpecBusError(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
