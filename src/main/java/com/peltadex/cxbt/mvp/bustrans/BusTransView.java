/*
 * Callbacks that BusTransPresenter drives: selecting a route page, drawing one route, reporting
 * errors and toggling start and end hints.
 */
package com.peltadex.cxbt.mvp.bustrans;

import com.baidu.mapapi.search.route.TransitRouteLine;

public interface BusTransView<T> {

    void showSelectedRoute(int position);

    void showRouteLine(TransitRouteLine route);

    void showError(String message);

    void showEndHint(String s);

    void hideEndHint();

    void showStartHint(String s);

    void hideStartHint();
}
