/*
 * Callbacks the passenger chooser uses to show the selection mode, loaded and returned picks,
 * passenger details or editor, the three-pick limit, and errors.
 */
package com.peltadex.cxbt.mvp.passenger;

import com.peltadex.cxbt.bean.PassengerBean;

import java.util.ArrayList;

public interface ChoosePassengerView<T> {
    void showType(int type);

    void showLoadError(String errorMessage);

    void showChosenPassengers(ArrayList<PassengerBean> choosenPlayers);

    void returnChosenPassengers(ArrayList<PassengerBean> choosenPlayers);

    void showPassengerInfo(PassengerBean passenger, String s);

    void showMaxSelected();

    void showError(String error);

    void showPassengerEditor(PassengerBean tPassenger, int pos);
}
