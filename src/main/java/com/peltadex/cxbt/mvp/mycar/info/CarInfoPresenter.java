/*
 * Attaches a CarInfoView to the presenter base; it starts no requests itself.
 */
package com.peltadex.cxbt.mvp.mycar.info;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class CarInfoPresenter extends MvpPresenter<CarInfoView> {
    public CarInfoPresenter(CarInfoView carInfoView) {
        attachView(carInfoView);
    }
}
