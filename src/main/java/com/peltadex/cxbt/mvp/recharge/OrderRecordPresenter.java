/*
 * Loads the record for one recharge bill by its id and shows it through OrderRecordView, with
 * showLoading before the request and hideLoading in onCompleted.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiOrderRecodeBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.Observable;

public class OrderRecordPresenter extends MvpPresenter<OrderRecordView>{
    public OrderRecordPresenter(OrderRecordView mvpView) {
        super();
        this.attachView(mvpView);
    }

    /**
     * billId is forwarded unchanged to apiStores.getRechargeOrderRecodeList, and a single
     * ApiOrderRecodeBean comes back, not a list.
     */
    public void loadOrderRecord(String billId){
        mvpView.showLoading();
        Observable<ApiResponseResult<ApiOrderRecodeBean>> obervable=apiStores.getRechargeOrderRecodeList(billId);
        addSubscription(obervable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiOrderRecodeBean>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiOrderRecodeBean> result) {
                handleResult(result);

            }
            public void handleResult(ApiResponseResult<ApiOrderRecodeBean> result){
                // Requires isSuccess and the code "200", and the data is then passed to
                // showOrderRecord as is, with no null check. Any other reply reports -1 with the
                // server message.
                if(result.isSuccess()&&result.getCode().equals("200")){
                    mvpView.showOrderRecord(result.getData());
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
