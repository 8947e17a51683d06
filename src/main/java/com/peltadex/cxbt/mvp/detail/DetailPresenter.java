/*
 * Binds a DetailView to the shared presenter base and adds no requests of its own.
 */
package com.peltadex.cxbt.mvp.detail;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class DetailPresenter extends MvpPresenter<DetailView> {
    public DetailPresenter(DetailView mvpView) {
        attachView(mvpView);
    }
}
