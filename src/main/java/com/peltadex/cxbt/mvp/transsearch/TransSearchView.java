/*
 * Screen callbacks for the trip-planning presenter: showing the current location as a start or end
 * point, the chosen names, the search history and messages, and opening routes.
 */
package com.peltadex.cxbt.mvp.transsearch;

import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TransSearHisSaveBean;

public interface TransSearchView<T> {

    void showStartLocation(TaxiPlaceBean locationBean);

    void showHistory();

    void openHistoryItem(TransSearHisSaveBean save);

    void showStartName(String name);

    void showEndLocation(TaxiPlaceBean locationBean);

    void showEndName(String name);

    void hideHistory();

    void showRouteList(String start, String end);

    void showMessage(String msg);

    void showRouteNames(String start, String end);

}
