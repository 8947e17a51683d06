/*
 * Callbacks BusLineDetailPresenter uses to push line detail, stations, bus states and collect
 * results to the screen, plus the login check and loading indicator it drives.
 */
package com.peltadex.cxbt.mvp.busline;

import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

import java.util.List;

public interface BusLineDetailView {
    void showLineDetail(ApiResponseResult<BusLineDetailBean> detail);
    /**
     * Error callbacks receive -1 for a non-200 server result, otherwise the code passed to
     * onFailure.
     */
    void showLineDetailError(int code,String msg);
    void showStations(ApiResponseResult<List<BusStationModel>> list);
    void showStationError(int code,String msg);
    void showBusStates(List<BusStateInLineBean> busList);
    void showBusStateError(int code,String msg);
    void showCollectError(int code,String msg);
    void setCollectState(boolean collected);
    boolean isLoggedIn();
    void showLoading();
    void hideLoading();
}
