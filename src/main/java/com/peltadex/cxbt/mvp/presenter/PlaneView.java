/*
 * View callbacks that PlanePresenter drives for the plane listing screen.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.model.PlaneModel;

import java.util.List;

public interface PlaneView {

    void showLoading();

    void showError(String error);

    void showPlanes(List<PlaneModel> planes);

    void showEmpty();

    void hideLoading();
}
