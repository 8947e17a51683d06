/*
 * Presenter that attaches the HomeView2 passed in and defines no requests of its own.
 */
package com.peltadex.cxbt.mvp.smcard.home;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class HomePresenter extends MvpPresenter<HomeView2> {
    public HomePresenter(HomeView2 mvpView) {
        this.attachView(mvpView);
    }


}
