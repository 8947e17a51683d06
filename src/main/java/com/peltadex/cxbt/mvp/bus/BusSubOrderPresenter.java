/*
 * Submits a bus subscription order and reports the result to BusSubOrderView. It calls showLoading
 * first, then onSubOrderCommitted with the untyped response data on success or showError
 * otherwise, and hideLoading from onCompleted.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusSubOrderBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.Observable;

public class BusSubOrderPresenter extends MvpPresenter<BusSubOrderView>{
    public BusSubOrderPresenter(BusSubOrderView mvpView) {
        super();
        this.attachView(mvpView);
    }

    public void commitSubOrder(BusSubOrderBean bus){
        mvpView.showLoading();
        Observable<ApiResponseResult> observable=apiStores.commitBusSubOrder(bus);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult result){
                // Success needs both isSuccess and the code "200". Because the response type is
                // raw, getData comes back as Object and is passed on without a cast. A rejected
                // order reports code -1 with the server message.
                if(result.isSuccess()&&result.getCode().equals("200")){
                    mvpView.onSubOrderCommitted(result.getData());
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
                mvpView.hideLoading();
            }
        }));
    }
}
