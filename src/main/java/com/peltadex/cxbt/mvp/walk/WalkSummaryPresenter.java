/*
 * Presenter that attaches its WalkSummaryView and defines no requests or other behaviour.
 */
package com.peltadex.cxbt.mvp.walk;

import com.peltadex.cxbt.mvp.MvpPresenter;

public class WalkSummaryPresenter extends MvpPresenter<WalkSummaryView> {

    public WalkSummaryPresenter(WalkSummaryView mvpView) {
        this.attachView(mvpView);
    }
}
