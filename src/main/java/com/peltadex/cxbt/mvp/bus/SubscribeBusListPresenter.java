/*
 * Requests one page of subscribable bus lines and passes a non-empty page to SubscribeBusListView.
 * Every other outcome, including an empty page, becomes showError, and no loading state is
 * toggled.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class SubscribeBusListPresenter extends MvpPresenter<SubscribeBusListView>{
    public SubscribeBusListPresenter(SubscribeBusListView mvpView) {
        super();
        this.attachView(mvpView);
    }

    /**
     * page and pageSize are forwarded unchanged to apiStores.getSubScribeBusList, with no range
     * check here.
     */
    public void loadSubscribeBusList(int page,int pageSize){
        Observable<ApiResponseResult<List<SubscribeBusModel>>> observable=apiStores.getSubScribeBusList(page, pageSize);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<SubscribeBusModel>>>(){

            @Override
            public void onSuccess(ApiResponseResult<List<SubscribeBusModel>> result) {
                handleResult(result);
            }

            public void handleResult(ApiResponseResult<List<SubscribeBusModel>> result){
                // Requires isSuccess and the code "200" before the list is even looked at.
                if(result.isSuccess()&&result.getCode().equals("200")){
                    List<SubscribeBusModel> buses=result.getData();
                    // A null or empty page reports code -1. On this branch a null message is
                    // replaced with an empty string, so showError never receives null here, unlike
                    // the rejected-response branch below.
                    if(buses!=null&&buses.size()>0){
                        mvpView.showSubscribeBusList(buses);
                    }else{
                        mvpView.showError(-1,result.getMessage()==null?"":result.getMessage());
                    }
                }else{
                    // Rejections pass the server message as is, which may be null.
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
