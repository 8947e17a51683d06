/*
 * Callbacks AccountPresenter uses to show a login result and an SMS outcome.
 */
package com.peltadex.cxbt.mvp.account;

public interface LoginView<T> {
    /**
     * 展示用户信息
     * @param t
     */
    void showUser(T t);

    void showSmsResult(boolean success, String message);
}
