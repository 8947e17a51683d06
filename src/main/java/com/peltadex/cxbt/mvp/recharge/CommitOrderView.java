/*
 * Callbacks for order submission, where the committed data arrives untyped as Object.
 */
package com.peltadex.cxbt.mvp.recharge;

public interface CommitOrderView {
    void showLoading();

    void onOrderCommitted(Object data);

    void showError(int code, String message);

    void hideLoading();
}
