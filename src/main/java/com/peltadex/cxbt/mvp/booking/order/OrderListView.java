/*
 * Callbacks OrderListPresenter uses to open an order and to show loading and errors.
 */
package com.peltadex.cxbt.mvp.booking.order;

import com.peltadex.cxbt.bean.ChepiaoOrderBean;

public interface OrderListView<T> {
    void openOrder(ChepiaoOrderBean order);

    void showError(String msg);

    void hideLoading();

    void showLoading();
}
