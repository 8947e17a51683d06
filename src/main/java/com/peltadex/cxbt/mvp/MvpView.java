/*
 * Generic view contract: it receives a tagged result of type T, or a tagged error with an int type
 * and a message.
 */
package com.peltadex.cxbt.mvp;

public interface MvpView<T> {

    void onResult(String tag, T result);

    void onError(String tag, int type, String errMsg);
}
