/*
 * Three-method callback that SubscriberCallBack drives from Rx events, so callers handle results
 * without Rx types.
 */
package com.peltadex.cxbt.rxjava;

/**
 * 网络请求回调
 * onSuccess gets the parsed body, onFailure a transport or HTTP failure (code is the HTTP status,
 * or 0 when no answer came), onCompleted runs last in both cases.
 */
public interface ApiCallback<M> {

    void onSuccess(M model);

    void onFailure(int code, String msg);

    void onCompleted();
}
