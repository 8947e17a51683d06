/*
 * Loads the recharge order list and passes it to OrderListView, with showLoading before the
 * request and hideLoading in onCompleted.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiOrderBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

import rx.Observable;

public class OrderListPresenter extends MvpPresenter<OrderListView>{
    public OrderListPresenter(OrderListView mvpView) {
        super();
        this.attachView(mvpView);
    }

    public void loadOrders(){
        mvpView.showLoading();
        // The response is typed as ArrayList rather than List, which matches
        // OrderListView.showOrders, so the data is passed on without conversion.
        Observable<ApiResponseResult<ArrayList<ApiOrderBean>>> observable=apiStores.getRechargeOrderList();
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ArrayList<ApiOrderBean>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<ApiOrderBean>> result) {
                handleResult(result);
            }

            public void handleResult(ApiResponseResult<ArrayList<ApiOrderBean>> result){
                // A successful reply must also carry a non-null, non-empty list; the code string
                // is not checked. An empty list lands in showError with -1 and whatever message
                // the server sent.
                if(result.isSuccess()&&result.getData()!=null&&result.getData().size()>0){
                    mvpView.showOrders(result.getData());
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
