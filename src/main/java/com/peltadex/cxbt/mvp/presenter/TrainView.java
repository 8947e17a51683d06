/*
 * View callbacks that TrainPresenter drives: the loading, list, empty and error states, and the
 * selected train.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.model.TrainModel;

public interface TrainView {

    void showLoading();

    void showList();

    void showError(String error);

    void showEmpty();

    void hideLoading();
    void onTrainSelected(TrainModel selectedTrain);
}
