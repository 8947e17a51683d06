/*
 * View callbacks that TourismPresenter drives. Loading, empty and the general error are shared,
 * while the menu has its own error callback.
 */
package com.peltadex.cxbt.mvp.tourism;

import com.peltadex.cxbt.model.TourismBroadcastModel;
import com.peltadex.cxbt.model.TourismModel;

import java.util.List;

public interface TourismView {
    public void showLoading();
    public void hideLoading();
    public void showError(String info);

    public void showEmpty();

    public void showBroadcasts(List<TourismBroadcastModel> bensList);

    public void showMenu(List<TourismModel> bensList);
    /**
     * Receives both transport-failure text and unsuccessful-response messages from the menu query.
     */
    public void showMenuError(String msg);

}
