/*
 * Screen callbacks for the bound-car list: show the cars, show an error message, show the empty
 * state and end loading.
 */
package com.peltadex.cxbt.mvp.mycar;

import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;

import java.util.ArrayList;

public interface MyCarView<T> {

    void showCars(ArrayList<ApiBeanMyCar> list);

    void showError(String msg);

    void showEmpty();

    void hideLoading();
}
