/*
 * Lists the saved recharge cards and deletes one by id, both through RechargeCardListView. Each
 * request calls showLoading first and hideLoading from onCompleted. Listing errors go to showError
 * and deletion errors go to showDeleteError. A successful delete hands back the deleted card's id,
 * not a refreshed list, so any list update is left to the view.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiAddCardBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class RechargeCardListPresenter extends MvpPresenter<RechargeCardListView>{

    public RechargeCardListPresenter(RechargeCardListView mvpView) {
        super();
        this.attachView(mvpView);
    }
    /**
     * Takes no arguments; the card list comes from apiStores.getRechargeCardList.
     */
    public void loadRechargeCards(){
        mvpView.showLoading();
        Observable<ApiResponseResult<List<ApiAddCardBean>>> observable=apiStores.getRechargeCardList();
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<ApiAddCardBean>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<ApiAddCardBean>> result) {
                handleResult(result);

            }

            public void handleResult(ApiResponseResult<List<ApiAddCardBean>> result){
                // A successful reply with a null or empty list is reported through showError with
                // -1, so having no cards looks like an error to the view. The code string is not
                // checked.
                if(result.isSuccess()&&result.getData()!=null&&result.getData().size()>0){
                    mvpView.showCards(result.getData());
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

    /**
     * cardId is final so the callback can echo it to onCardDeleted; the data in the server reply
     * is not used.
     */
    public void deleteCard(final String cardId){
        mvpView.showLoading();
        Observable<ApiResponseResult> observable=apiStores.deleteCard(cardId);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult result){
                // Only isSuccess is tested; a rejection reports -1 with the server message to
                // showDeleteError.
                if(result.isSuccess()){
                    mvpView.onCardDeleted(cardId);
                }else{
                    mvpView.showDeleteError(-1,result.getMessage());
                }

            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showDeleteError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
