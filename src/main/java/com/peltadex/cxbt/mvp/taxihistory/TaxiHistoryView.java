/*
 * Screen callbacks the history presenter uses to update the list and report errors.
 */
package com.peltadex.cxbt.mvp.taxihistory;

import java.util.List;

public interface TaxiHistoryView<T> {
    void setList(List<T> list);

    void appendList(List<T> list);

    void hideLoading();

    void onItemLongClick(int adapterPosition);

    void showError(String message);
}
