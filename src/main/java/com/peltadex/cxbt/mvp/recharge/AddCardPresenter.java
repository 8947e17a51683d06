/*
 * Handles the add-card screen: loadCardTypes fetches the card types to choose from, and addCard
 * wraps a card number and type into an ApiAddCardQuery and saves it. Each request has its own
 * error path, showQueryError for the type list and showError for saving, and onCardAdded carries
 * no data. Both methods call hideLoading from onCompleted, but only addCard calls showLoading
 * first.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiAddCardQuery;
import com.peltadex.cxbt.model.ApiCardTypeBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class AddCardPresenter extends MvpPresenter<AddCardView>{
    public AddCardPresenter(AddCardView mvpView) {
        super();
        this.attachView(mvpView);
    }

    /**
     * 保存个人卡信息
     */
    public void addCard(String cardNum,String cardType){
        // The number and type go into the query object unchanged, with no format or empty check
        // here.
        ApiAddCardQuery addCardQuery=new ApiAddCardQuery();
        addCardQuery.setFcardNum(cardNum);
        addCardQuery.setFcardType(cardType);
        // showLoading is called before the request is built and subscribed, and is paired with
        // hideLoading in onCompleted.
        mvpView.showLoading();
        Observable<ApiResponseResult> observable=apiStores.addAndSaveCard(addCardQuery);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult result){
                // Only isSuccess is checked, not the code string; a rejection reports -1 with the
                // server message.
                if(result.isSuccess()){
                    mvpView.onCardAdded();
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
     * No showLoading is called before this request is subscribed.
     */
    public void loadCardTypes(){
        Observable<ApiResponseResult<List<ApiCardTypeBean>>> observable=apiStores.queryCardTypeList();
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<ApiCardTypeBean>>>(){
            @Override
            public void onSuccess(ApiResponseResult<List<ApiCardTypeBean>> result) {
                handleResult(result);

            }
            public void handleResult(ApiResponseResult<List<ApiCardTypeBean>> result){
                // The list is passed through even if it is null or empty, because only isSuccess
                // is tested.
                if(result.isSuccess()){
                    mvpView.showCardTypes(result.getData());
                }else{
                    mvpView.showQueryError(-1,result.getMessage());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showQueryError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
