/*
 * Callbacks for order submission, where committed data arrives untyped as Object.
 */
package com.peltadex.cxbt.mvp.bus;

public interface BusSubOrderView {
    void showLoading();

    void showError(int code, String message);

    void onSubOrderCommitted(Object data);

    void hideLoading();
}
