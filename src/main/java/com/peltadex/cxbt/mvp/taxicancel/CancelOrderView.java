/*
 * Callbacks that CancelOrderPresenter uses to report a cancellation outcome.
 */
package com.peltadex.cxbt.mvp.taxicancel;

public interface CancelOrderView<T> {

    void onCancelSuccess();

    void onCancelFailed(String msg);

    void hideLoading();
}
