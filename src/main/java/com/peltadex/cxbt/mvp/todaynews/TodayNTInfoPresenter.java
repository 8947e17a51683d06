/*
 * Fetches one ApiTodayNTInfo and gives its data to TodayNTInfoView when the response reports
 * success. A failed response goes to showError with code -1 and the response message, while a
 * failed call passes its own code. No progress is shown, so onCompleted has nothing to undo.
 */
package com.peltadex.cxbt.mvp.todaynews;

import com.peltadex.cxbt.model.ApiTodayNTInfo;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class TodayNTInfoPresenter extends MvpPresenter<TodayNTInfoView> {

    public TodayNTInfoPresenter(TodayNTInfoView mvpView) {
        attachView(mvpView);
    }

    public void loadTodayNTInfo() {
        // The raw callback hands onSuccess an Object, cast here to ApiResponseResult before
        // handleResult uses it.
        addSubscription(apiStores.getTodayNTInfos(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((ApiResponseResult) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code,msg);
            }

            @Override
            public void onCompleted() {

            }

            public void handleResult(ApiResponseResult<ApiTodayNTInfo> result) {
                if(result.isSuccess()){
                    mvpView.showTodayNTInfo(result.getData());
                }else {
                    mvpView.showError(-1,result.getMessage());
                }
            }
        }));
    }
}
