/*
 * Loads a page of news items and a single article's detail, both reported through TodayNewsView.
 * Each load shows progress, subscribes to the request and hides progress on completion. Successful
 * responses pass their data on, while unsuccessful ones use -1 as the code. List errors go to
 * showError and detail response errors to showDetailError, but a failed detail call still lands in
 * showError.
 */
package com.peltadex.cxbt.mvp.todaynews;

import com.peltadex.cxbt.bean.TodayNewsDetail;
import com.peltadex.cxbt.model.TodayNewsListModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class TodayNewsPresenter extends MvpPresenter<TodayNewsView> {

    public TodayNewsPresenter(TodayNewsView mvpView) {
        attachView(mvpView);
    }

    /**
     * pageNum and pageSize are sent as strings, so page 2 of size 10 becomes "2" and "10".
     */
    public void loadTodayNews(int pageNum,int pageSize) {
        mvpView.showProgress();
        addSubscription(apiStores.getTodayNantongNews(String.valueOf(pageNum),String.valueOf(pageSize))
                , new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<TodayNewsListModel>>() {
            @Override
            public void onSuccess(final ApiResponseResult<TodayNewsListModel> result) {
                handleResult(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                 mvpView.showError(code,msg);
            }

            @Override
            public void onCompleted() {
                 mvpView.hideProgress();
            }

            public void handleResult(ApiResponseResult<TodayNewsListModel> result){
                if(result.isSuccess()) {
                    mvpView.showNewsList(result.getData());
                }else {
                    mvpView.showError(-1,result.getMessage());
                }
            }

        }));
    }

    public void loadTodayNewsDetail(String articleId ) {
        mvpView.showProgress();
        // articleId is passed as given, with no check for null or empty here.
        addSubscription(apiStores.getTodayNantongNewsDetail(articleId)
        , new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<TodayNewsDetail>>() {
            @Override
            public void onSuccess(final ApiResponseResult<TodayNewsDetail> result) {
                handleResult(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideProgress();
            }

            public void handleResult(ApiResponseResult<TodayNewsDetail> result){
                if(result.isSuccess()) {
                    mvpView.showNewsDetail(result.getData());
                }else {
                    // Only a detail response that reports failure uses showDetailError, so the
                    // view must handle both error callbacks for a detail load.
                    mvpView.showDetailError(-1,result.getMessage());
                }
            }

        }));
    }
}
