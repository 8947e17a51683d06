/*
 * Contract for the recharge order list screen: loading toggles, the orders as an ArrayList, and
 * errors.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiOrderBean;

import java.util.ArrayList;

public interface OrderListView {
    void showLoading();
    void showOrders(ArrayList<ApiOrderBean> data);
    void showError(int code, String message);

    void hideLoading();
}
