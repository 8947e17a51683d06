/*
 * Runs a card query and reports only pass or fail to a CardQueryView. queryCard submits
 * apiStores.querySmCardInfo() through addSubscription. The response data is never forwarded, so
 * the view learns only the outcome through showSuccess or showError.
 */
package com.peltadex.cxbt.mvp.smcard.recharge;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class CardQueryPresenter extends MvpPresenter<CardQueryView> {
    public CardQueryPresenter(CardQueryView mvpView) {
        this.attachView(mvpView);
    }
    /**
     * A response is reported by its isSuccess flag; a refused answer and onFailure both reach
     * showError.
     */
    public void queryCard(String cardNo, String cardPwd){
        addSubscription(apiStores.querySmCardInfo(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiBeanCitizenCardInfo>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanCitizenCardInfo> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ApiBeanCitizenCardInfo> model){
                if (model.isSuccess()) {
                    mvpView.showSuccess();
                } else {
                    mvpView.showError();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError();
            }

            // Completion does nothing, so this presenter never tells the view to stop loading; the
            // view has to do that inside showSuccess or showError.
            @Override
            public void onCompleted() {
            }
        }));
    }
}
