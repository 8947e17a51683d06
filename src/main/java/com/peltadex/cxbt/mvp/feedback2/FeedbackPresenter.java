/*
 * Sends user feedback with device details to the server and reports the outcome to a FeedbackView.
 * submitFeedback shows loading, builds the request bean and subscribes to the request. The
 * callback then calls onFeedbackSent or showError, and hides loading on completion.
 */
package com.peltadex.cxbt.mvp.feedback2;

import android.content.Context;
import android.os.Build;

import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanSetFeedBack;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class FeedbackPresenter extends MvpPresenter<FeedbackView> {



    public FeedbackPresenter(FeedbackView mvpView) {
        attachView(mvpView);
    }

    public void submitFeedback(Context context, String content){
        mvpView.showLoading();

        // The bean carries the text, a fixed "Android" device type, the device model from
        // Build.MODEL as the device id, and the app version name read through the given context.
        ApiQueryBeanSetFeedBack bean = new ApiQueryBeanSetFeedBack();
        bean.setContent(content);
        bean.setDeviceType("Android");
        bean.setDeviceId(Build.MODEL);
        bean.setVersion(SystemTool.getAppVersionName(context));
        addSubscription(apiStores.makeFeedBack(bean),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleFeedbackResult((ApiResponseResult<Object>)model);
                    }

                    // Only a successful result counts as sent; otherwise the server's message goes
                    // to showError.
                    public void handleFeedbackResult(ApiResponseResult<Object> result){
                        if(result.isSuccess()){
                            mvpView.onFeedbackSent();
                        }else{
                            mvpView.showError(result.getMessage());
                        }
                    }

                    // A transport failure is logged and reported through showError, as is an
                    // unsuccessful result from the server.
                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                        mvpView.showError(msg);
                    }

                    @Override
                    public void onCompleted() {
                        // Hides the loading indicator shown at the start of submitFeedback.
                        CXNTLoger.log("default_passenger", "complete");
                        mvpView.hideLoading();
                    }
                }));
    }
}
