/*
 * Loads local service results for a location and category and reports them to the attached
 * LocalServiceView. loadLocalService shows progress and subscribes to the request. A successful
 * response goes to showResult, while an unsuccessful response or a failed call goes to showError;
 * completion hides progress.
 */
package com.peltadex.cxbt.mvp.localservice;

import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class LocalServicePresenter extends MvpPresenter<LocalServiceView> {

    public LocalServicePresenter( LocalServiceView mvpView) {
        attachView(mvpView);
    }

    public void loadLocalService(String location,String cat) {
        mvpView.showProgress();
        // The callback is raw, so onSuccess receives Object and casts it to ApiResponseResult
        // before handling it.
        addSubscription(apiStores.getLocalServiceUrl(location,cat), new SubscriberCallBack<>(new ApiCallback() {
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
                mvpView.hideProgress();
            }

            public void handleResult(ApiResponseResult result) {
                if(result.isSuccess()){
                    mvpView.showResult(result);
                }else {
                    // -1 marks an error reported in the response body, since a failed call passes
                    // its own code to onFailure instead.
                    mvpView.showError(-1,result.getMessage());
                }
            }
        }));
    }
}
