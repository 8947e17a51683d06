/*
 * Callbacks for TrafficMapPresenter, split into one group for the map list and one for a single
 * map picture, each with its own result, error and loading-end method.
 */
package com.peltadex.cxbt.mvp.traffic;

import com.peltadex.cxbt.bean.TrafficMapBean;
import com.peltadex.cxbt.model.TrafficMapModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

import java.util.ArrayList;

public interface TrafficMapView {

    void showTrafficMap(ApiResponseResult<ArrayList<TrafficMapModel>> trafficMapModels);

    void hideLoading();

    void showError(String msg);

    void hideMapPicLoading();

    void showTrafficMapPic(ApiResponseResult<TrafficMapBean> trafficMapModels);

    void showPicError(String msg);
}
