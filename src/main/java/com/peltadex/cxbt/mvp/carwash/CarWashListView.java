/*
 * Callbacks CarWashListPresenter drives for the paged car shop list: rows, loading, empty and
 * last-page flags, and errors.
 */
package com.peltadex.cxbt.mvp.carwash;

import java.util.ArrayList;

public interface CarWashListView<T> {

    void showCarWashes(ArrayList list);

    void showLoading();

    void hideLoading();

    void showEmpty(boolean bool);

    void showError(String msg);

    void hideLoadMore();

    void appendCarWashes(ArrayList list);

    void setLastPage(boolean last);


}
