/*
 * Callbacks the presenter reports through: keyed results and failures, plus plain text.
 */
package com.peltadex.cxbt.mvp.bbs;

public interface BBSPostView<T> {
    void showResult(String key, T result);

    void showFailure(String key, int code, String msg);
    void showMessage(String s);
    void showWarning(String s);
}
