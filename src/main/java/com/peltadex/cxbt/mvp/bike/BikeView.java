/*
 * Callbacks through which BikePresenter pushes bike lists, hot lines, bike details, collect state
 * and messages to the bike screen.
 */
package com.peltadex.cxbt.mvp.bike;

import com.peltadex.cxbt.bean.apibean.ApiBikeBean;
import com.peltadex.cxbt.bean.apibean.ApiBikeHotLineBean;

import java.util.ArrayList;

public interface BikeView<T> {

    void showToast(String msg);

    void showBikes(ArrayList<ApiBikeBean> bikes);

    void showHotLines(ArrayList<ApiBikeHotLineBean> data);

    void showSelectedBike(ApiBikeBean apiBikeBean);

    void showMessage(String message);

    void showBikeDetail(ApiBikeBean apiBikeBean);

    /**
     * Receives the new collected state after a collect or cancel request succeeds while that bike
     * is still selected.
     */
    void setCollected(boolean b);
}
