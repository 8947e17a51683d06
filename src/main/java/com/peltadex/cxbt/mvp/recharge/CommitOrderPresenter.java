/*
 * Submits a recharge order for a card and reports to CommitOrderView. It calls showLoading first,
 * then onOrderCommitted with the untyped response data when the server accepts or showError
 * otherwise, and finally hideLoading from onCompleted, which also writes a debug log line.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.Observable;

public class CommitOrderPresenter extends MvpPresenter<CommitOrderView>{
    public CommitOrderPresenter(CommitOrderView mvpView) {
        super();
        this.attachView(mvpView);
    }
    /**
     * cardNum, cardType and checkId go unchanged to apiStores.commitRechargeOrder; none of them is
     * validated here.
     */
    public void commitRechargeOrder(String cardNum,String cardType,int checkId){
        mvpView.showLoading();
        Observable<ApiResponseResult> observable=apiStores.commitRechargeOrder(cardNum,cardType,checkId);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult result){
                // Acceptance needs isSuccess and the code "200"; a rejection reports -1 with the
                // server message.
                if(result.isSuccess()&&result.getCode().equals("200")){
                    mvpView.onOrderCommitted(result.getData());
                }else{
                    mvpView.showError(-1,result.getMessage());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Failures are logged with their message before reaching the view with the
                // transport code.
                CXNTLoger.debug("--commitOrder"+msg);
                mvpView.showError(code,msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("--commitOrder");
                mvpView.hideLoading();
            }
        }));
    }

}
