/*
 * View callbacks that PassengerPresenter drives: the loading, list, empty and error states, and a
 * selected entry.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.model.PassengerModel;

public interface PassengerView {

    void showLoading();

    void showList();

    void showError(String error);

    void showEmpty();

    void onPassengerSelected(PassengerModel train);
    void hideLoading();
}
