/*
 * Turns the Rx events of a Retrofit call into ApiCallback calls, mapping each kind of error to a
 * code and a user-facing message.
 */
package com.peltadex.cxbt.rxjava;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber that hands the results of a call to an ApiCallback.
 * An error is reported through onFailure and is then followed by onCompleted, so the callers'
 * loading views are closed on both paths.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // HTTP errors keep their status as the code. A 504 reads as a weak network, and a 404 or
        // any other 5xx as a server error. Any other status, such as 403, keeps the exception's
        // own message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            if (code == 504) {
                msg = "网络不给力";
            } else if (code == 502 || code == 404 || code >= 500) {
                msg = "服务器异常，请稍后再试";
            }
            apiCallback.onFailure(code, msg);
        } else if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(0, "连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            apiCallback.onFailure(0, "网络连接失败");
        } else {
            // Any other exception passes its own message, which may be null.
            apiCallback.onFailure(0, e.getMessage());
        }
        // Rx never calls onCompleted after onError, so it is called here by hand.
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }
}
