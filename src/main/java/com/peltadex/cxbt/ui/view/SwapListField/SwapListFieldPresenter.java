/*
 * Subscribes request Observables through addSubscription and routes each result to the attached
 * SwapListFieldView. Every callback unwraps ApiResponseResult: on a success flag it hands the data
 * to the view, otherwise it passes the server's message to the matching failure method. Transport
 * failures are logged and mapped to a fixed timeout message, and completion is logged and
 * signalled to the view. The view is attached in the constructor and then read as mvpView by every
 * callback.
 */
package com.peltadex.cxbt.ui.view.SwapListField;

import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import rx.Observable;

public class SwapListFieldPresenter<T> extends MvpPresenter<SwapListFieldView> {

    public SwapListFieldPresenter(SwapListFieldView view) {
        attachView(view);
    }

    /**
     * The Observable is raw, so nothing checks that it emits ApiResponseResult; T only types the
     * callback and shadows the class parameter.
     */
    public <T> void refreshLogic(Observable observable) {
        addSubscription(observable, new SubscriberCallBack<ApiResponseResult<T>>(new ApiCallback<ApiResponseResult<T>>() {
            @Override
            public void onSuccess(ApiResponseResult<T> model) {
                // isSuccess is the server's verdict on a delivered response, separate from the
                // transport failure handled in onFailure.
                if (model.isSuccess()) {
                    mvpView.handlerRefreshData(model.getData());
                } else {
                    mvpView.refreshFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                // A refresh transport failure goes to the general error method with the message
                // "request timed out", whereas load-more failures go to loadMoreFailed.
                mvpView.error("请求超时");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.refreshComplete();
            }
        }));
    }

    public <T> void loadMoreLogic(Observable observable) {
        addSubscription(observable, new SubscriberCallBack<ApiResponseResult<T>>(new ApiCallback<ApiResponseResult<T>>() {
            @Override
            public void onSuccess(ApiResponseResult<T> model) {
                if (model.isSuccess()) {
                    mvpView.handlerLoadMoreData(model.getData());
                } else {
                    mvpView.loadMoreFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                mvpView.loadMoreFailed("请求超时");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.loadMoreComplete();
            }
        }));
    }

    /**
     * pos is not checked here; it is handed back unchanged to removeItem only when the server
     * reports success.
     */
    public void deleteItem(Observable observable, int pos) {
        addSubscription(observable, new SubscriberCallBack<ApiResponseResult<Object>>(new ApiCallback<ApiResponseResult<Object>>() {
            @Override
            public void onSuccess(ApiResponseResult<Object> model) {
                if (model.isSuccess()) {
                    mvpView.removeItem(pos);
                } else {
                    mvpView.error(model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                // Transport failures report "connection timed out" rather than the server message,
                // which is only logged.
                mvpView.error("连接超时");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.deleteComplete();
            }
        }));
    }
}
