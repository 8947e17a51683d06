/*
 * View callbacks that TrainDetailPresenter drives for one train's station list.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.model.TrainStation;

import java.util.List;

public interface TrainDetailView {

    void showLoading();

    void showError(String error);

    void showStations(List<TrainStation> trainStations);

    void hideLoading();

    void showEmpty();
}
