/*
 * Fetches a list of BusSubOrderDetail entries with a parameterless request and passes it to
 * MySpecBusView.showMySpecBusList, or reports through showError. No loading state is shown, and
 * onCompleted does nothing.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusSubOrderDetail;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class MySpecBusPresenter extends MvpPresenter<MySpecBusView>{
    public MySpecBusPresenter(MySpecBusView mvpView) {
        super();
        this.attachView(mvpView);
    }


    /**
     * Success first requires isSuccess and the code "200", then a list that is not empty.
     */
    public void loadMySpecBusList(){
        Observable<ApiResponseResult<List<BusSubOrderDetail>>> observable=apiStores.getMySpecbusList();
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BusSubOrderDetail>>>(){

            @Override
            public void onSuccess(ApiResponseResult<List<BusSubOrderDetail>> result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult<List<BusSubOrderDetail>> result) {
                if(result.isSuccess()&&result.getCode().equals("200")){
                    // A successful reply with a null or empty list is still treated as an error:
                    // showError gets code -1 and the server message, so the view sees an empty
                    // result the same way as a rejected one.
                    if(result.getData()!=null&&result.getData().size()>0){
                        mvpView.showMySpecBusList(result.getData());
                    }else {
                        mvpView.showError(-1,result.getMessage());
                    }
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

}
