/*
 * Declares only void callbacks, so the place-choosing screen changes only when the presenter calls
 * it. Places travel as PoiInfo from the Baidu map search library.
 */
package com.peltadex.cxbt.mvp.taxichoose;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Callbacks from TaxiChoosePresenter: the recent places, the nearby and searched places, and the
 * place finally chosen.
 */
public interface ChooseLocView {

    void loadInitialData();

    void showRecentTitle();

    void showNoNearby();

    void showParseError();

    void hideRecent();

    void showEmptyAddress();

    void showSearchResults();

    void showNotFoundNearby();

    /**
     * Carries the chosen place back. onPoiSelected instead pairs a place with a key string.
     */
    void finishWithPoi(PoiInfo poi);

    void onPoiSelected(String key, PoiInfo poi);

    void showDefaultList();

    void showRecentOnly();

    void showSearchIcon();

    void showSearchIconAlt();

    void setSearchText(String address);

    void showRecentHistory(List<PoiInfo> history);
}
