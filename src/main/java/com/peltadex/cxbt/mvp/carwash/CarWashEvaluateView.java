/*
 * Callbacks CarWashEvaluatePresenter drives for a paged evaluation list: rows, total count, empty
 * and last-page flags, errors, and loading.
 */
package com.peltadex.cxbt.mvp.carwash;

import java.util.ArrayList;

public interface CarWashEvaluateView<T> {

    void showEvaluates(ArrayList list);

    void hideLoading();

    void showEmpty(boolean bool);

    void showError(String msg);

    void showEvaluateTotal(String msg);

    void hideEvaluateLoading();

    void appendEvaluates(ArrayList list);

    void setLastPage(boolean last);


}
