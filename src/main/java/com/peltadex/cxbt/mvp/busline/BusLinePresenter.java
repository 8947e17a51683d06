/*
 * Presenter that only attaches a BusLineView and sends no requests.
 */
package com.peltadex.cxbt.mvp.busline;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class BusLinePresenter extends MvpPresenter<BusLineView> {

    public BusLinePresenter(BusLineView mvpView) {
        attachView(mvpView);
    }
}
