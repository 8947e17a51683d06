/*
 * Callbacks OilStationPresenter uses to show station lists, a station's details, messages, and a
 * route between two titled points.
 */
package com.peltadex.cxbt.mvp.oilprice;

import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanOilStation;

import java.util.ArrayList;

public interface OilStationView<T> {

    void showStations(ArrayList<ApiBeanOilStation> oilStations);

    void showMessage(String msg);

    void showStationDetail(ApiBeanOilStation oilStation);

    /**
     * Receives the start point with its title, then the end point with its title; the presenter
     * passes the station's address as the end title.
     */
    void showRoute(LatLng latLng, String title1, LatLng latLng1, String title2);

}
