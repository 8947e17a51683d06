/*
 * Sends one evaluation of a car shop to the server and reports the outcome to the view. The whole
 * server response goes to showSubmitResult. Transport failures go to showError, and loading is
 * hidden when the call completes.
 */
package com.peltadex.cxbt.mvp.carwash;

import com.peltadex.cxbt.bean.CarShopEvaluateBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

        public class EvaluateSubmitPresenter extends MvpPresenter<EvaluateSubmitView> {


    public EvaluateSubmitPresenter(EvaluateSubmitView v) {
        attachView(v);
    }

    /**
     * 提交评价信息
     *
     * @param bean  评价信息封装类
     */
    public void submitEvaluate(CarShopEvaluateBean bean) {
        // The bean is passed unchanged as the request body.
        addSubscription(apiStores.evaluatedCarShop(bean), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<Object>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures before any response is received reach the view as an error message.
                mvpView.showError(msg);
            }

            public void handleResponse(ApiResponseResult<Object> response) {

                // No success check happens here, so the view must read the response's own status.
                mvpView.showSubmitResult(response);
            }

            @Override
            public void onCompleted() {
                // Runs when the subscription completes and hides the view's loading state.
                mvpView.hideLoading();
            }
        }));
    }
}
