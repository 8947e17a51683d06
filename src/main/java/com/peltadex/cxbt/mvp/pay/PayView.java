/*
 * Screen callbacks for the payment flow: order display and refresh state, per-method payment
 * outcomes, the card-binding redirect and errors.
 */
package com.peltadex.cxbt.mvp.pay;

import com.peltadex.cxbt.bean.OrderBean;

public interface PayView<T> {
    void alipaySuccess();

    void showLoadingDialog();

    void payFailed(String msg);

    void nCardPaySuccess(String msg);

    void nCardPayFailed(String msg);

    void jump2BindCardAct();

    void startRefreshing();

    void stopRefreshing();

    void error(String message);

    void initOrder(OrderBean order);
}
