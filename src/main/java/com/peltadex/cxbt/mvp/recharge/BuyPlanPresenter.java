/*
 * Fetches the recharge purchase plans with a parameterless request and hands a non-empty list to
 * BuyPlanView.showBuyPlans. No loading state is shown and onCompleted does nothing.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiBuyPlanBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class BuyPlanPresenter extends MvpPresenter<BuyPlanView>{
    public BuyPlanPresenter(BuyPlanView mvpView) {
        super();
        this.attachView(mvpView);
    }

    public void loadBuyPlans(){
        Observable<ApiResponseResult<List<ApiBuyPlanBean>>> observable=apiStores.getRechargeBuyPlanList();
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<ApiBuyPlanBean>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<ApiBuyPlanBean>> result) {
                handleResult(result);
            }

            public void handleResult(ApiResponseResult<List<ApiBuyPlanBean>> result){
                // Success needs isSuccess plus a non-null, non-empty list; the code string is not
                // checked. An empty list on a successful reply goes to showError with -1 and the
                // server message, the same as a rejection, so the view cannot tell the two apart
                // by code.
                if(result.isSuccess()&&result.getData()!=null&&result.getData().size()>0){
                    mvpView.showBuyPlans(result.getData());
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
