/*
 * Receives the sorted city list and server messages from StartPlacePresenter.
 */
package com.peltadex.cxbt.mvp.startplace;

public interface StartPlaceView<T> {
    void showStartPlaces(T startPlaces);

    void showMessage(String msg);
}
