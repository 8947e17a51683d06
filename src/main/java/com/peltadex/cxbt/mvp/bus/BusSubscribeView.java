/*
 * Contract for BusSubscribePresenter, with a separate error callback for each request; the
 * station-list callbacks carry back the lineId and direction the request was made with.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusFrequencyStationBean;
import com.peltadex.cxbt.model.SubBus;

import java.util.List;

public interface BusSubscribeView {
    void showSubBusDetail(SubBus subBus);
    void showError(int code,String msg);
    void showLoading();
    void hideLoading();

    void showSubOrderError(int code, String message);

    void onSubOrderCommitted(Object data);

    void showFrequencyStations(List<BusFrequencyStationBean> data, String lineId, String direction);

    void showFrequencyStationsError(int i, String message, String lineId, String direction);
}
