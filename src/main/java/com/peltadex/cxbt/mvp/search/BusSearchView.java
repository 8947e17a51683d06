/*
 * Declares only void callbacks, so every display change on the search screen is pushed by the
 * presenter. Results arrive as BusSearchRecodeModel, BusStationModel and BusLineSimpleBean
 * objects, and opening a line or station hands over the chosen object itself.
 */
package com.peltadex.cxbt.mvp.search;

import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.model.BusSearchRecodeModel;
import com.peltadex.cxbt.model.BusStationModel;

import java.util.List;

/**
 * Callbacks from BusSearchPresenter: the search history, the line/station/nearby result blocks
 * and the screens a result opens.
 */
public interface BusSearchView {

    void showNoSearchRecord();

    void showLoading();

    void hideLoading();

    void openTransList(String input);

    void clearHistoryFlag();

    void showHistory(List<BusSearchRecodeModel> list);

    void showVoiceInputMode();

    void showSearchButton();

    void showStationResults();

    /**
     * Unlike the other hide calls this one carries an error code and message, so the view can show
     * why there are no station results.
     */
    void hideStationResults(int error, String msg);

    void hideLineResults();

    void showLineResults();

    void showNearResults();

    void hideNearResults();

    void openLineDetail(BusLineSimpleBean bus);

    void openStationDetail(BusStationModel station);

    void applyHistoryRecord(BusSearchRecodeModel record);
}
