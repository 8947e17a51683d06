/*
 * Contract receiving a non-empty order list from MySpecBusPresenter, or an error with its code.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusSubOrderDetail;

import java.util.List;

/**
 *  我的定制专线
 */
public interface MySpecBusView {
    void showMySpecBusList(List<BusSubOrderDetail> data);
    void showError(int code,String msg);
}
