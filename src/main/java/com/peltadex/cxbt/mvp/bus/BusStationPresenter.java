/*
 * Presenter that only attaches its BusStationView on construction and issues no requests of its
 * own.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class BusStationPresenter extends MvpPresenter<BusStationView>{
    public BusStationPresenter(BusStationView mvpView) {
        super();
        this.attachView(mvpView);
    }
}
