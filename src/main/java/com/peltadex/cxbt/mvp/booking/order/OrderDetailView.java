/*
 * Screen callbacks driven by OrderDetailPresenter, mostly one per order status code.
 */
package com.peltadex.cxbt.mvp.booking.order;

import com.peltadex.cxbt.bean.OrderBean;

public interface OrderDetailView {
    void showError(String msg);
    void showOrderInfo(OrderBean order);
    void showCountdown(String createTime);
    void showPayButton();
    void showMessage(String msg);
    void showTicketIssued();
    void hideLoading();
    void showOrderCancelled();
    void showAbnormal();
    void showTimeout();
    void showTicketIssuing();

    /**
     * Fed by showCachedOrder, while showOrderInfo comes with each fresh load.
     */
    void showOrder(OrderBean orderBean);

    void showCancelSuccess();
}
