/*
 * Callbacks for the nearby-station screen: grouped stations on success, or a code and message on
 * error.
 */
package com.peltadex.cxbt.mvp.nearstation;

import com.peltadex.cxbt.bean.BusNearStationBean;

import java.util.List;

public interface NearStationView {

    void showNearStations(List<BusNearStationBean> model);
    void showError(int code, String msg);
}
