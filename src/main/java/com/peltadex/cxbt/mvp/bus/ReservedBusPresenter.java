/*
 * Presenter that only attaches its ReservedBusView on construction and issues no requests of its
 * own.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class ReservedBusPresenter extends MvpPresenter<ReservedBusView>{
    public ReservedBusPresenter(ReservedBusView mvpView) {
        super();
        this.attachView(mvpView);
    }
}
