/*
 * Presenter that only attaches its SpecBusView on construction and issues no requests of its own.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class SpecBusPresenter extends MvpPresenter<SpecBusView>{
    public SpecBusPresenter(SpecBusView mvpView) {
        super();
        this.attachView(mvpView);
    }
}
