/*
 * Presenter for the bind screen; it attaches the BindView passed in and issues no requests.
 */
package com.peltadex.cxbt.mvp.smcard.bind;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class BindPresenter extends MvpPresenter<BindView> {

    public BindPresenter(BindView mvpView) {
        this.attachView(mvpView);
    }

}
