/*
 * Callbacks the transit-route presenter uses to drive its screen, plus the collect-mode and
 * route-validity queries it asks before binding and saving rows.
 */
package com.peltadex.cxbt.mvp.bustrans2;

public interface BusTransView<T> {

    void showSearchError();

    void showProgress();

    void hideProgress();

    void showError(String msg);

    void openRouteDetail(String start, String end, int index);

    void showWays();

    void onCollectSaved(boolean collected);

    void onCollectDeleted(boolean deleted);

    void setTitle2(String title2);

    boolean isCollectMode();

    boolean isValidRoute(String start, String end);

}
