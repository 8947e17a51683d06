/*
 * Callbacks QueryHomePresenter uses to show the route, the date, the history state and the hot
 * destinations.
 */
package com.peltadex.cxbt.mvp.booking.search;

import com.peltadex.cxbt.bean.PlaceBean;

import java.util.List;
import java.util.Map;

public interface QueryHomeView<T> {

    void showPlaces(PlaceBean start, PlaceBean end);

    void showHistory(Map<String, PlaceBean> map);

    void showEnd(PlaceBean end);

    /**
     * postion is the selected index in hots, read from the model.
     */
    void showHotPlaces(List hots, int postion);

    void showNoHistory();

    void showRouteAndDate(PlaceBean start, PlaceBean end, String time);

}
