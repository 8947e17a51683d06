/*
 * Screen callbacks CollectPresenter drives: load errors, opening details, star clicks with row
 * position, the view choice that depends on login, loading, cancel confirmations and toasts.
 */
package com.peltadex.cxbt.mvp.busline.collect;

import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusTransWaysBean;
import com.peltadex.cxbt.model.BusStationModel;

public interface CollectView {
    void showLineCollectError(int code,String msg);
    void showStationCollectError(int code,String msg);
    void openLineDetail(BusLineDetailBean lineDetail);
    void openStationDetail(BusStationModel station);
    void openTransDetail(BusTransWaysBean transWays);
    void onLineCollectClick(BusLineDetailBean lineDetail,int position);
    void onStationCollectClick(BusStationModel station,int position);
    void onTransCollectClick(BusTransWaysBean transWays,int position);
    void showCollectedView();
    void showLoginPrompt();
    void showLoading();
    void hideLoading();
    /**
     * tab is 0 for lines, 1 for stations and 2 for transfer routes, as sent by the cancel methods
     * of CollectPresenter.
     */
    void onCancelSuccess(int tab);
    void showToast(String content);
    void onTransLoaded();
}
