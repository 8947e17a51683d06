/*
 * View callbacks for the popular-place list and its error, driven by HotPlacePresenter.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.bean.PlaceBean;

import java.util.ArrayList;

public interface HotPlaceView {
    public void showHotPlaces(ArrayList<PlaceBean> hotPlaces, int type);

    void showError(int code, String error);
}
