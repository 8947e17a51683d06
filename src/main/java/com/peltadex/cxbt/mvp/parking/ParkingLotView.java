/*
 * Receives parking lot lists or an error text from ParkingLotPresenter.
 */
package com.peltadex.cxbt.mvp.parking;

import com.peltadex.cxbt.bean.ApiBeanParkingLot;

import java.util.ArrayList;

public interface ParkingLotView {
    public void showError(String s);
    public void showParkingLots(ArrayList<ApiBeanParkingLot> parkingLotList);
}
