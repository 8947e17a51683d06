/*
 * Callbacks through which BusStationPresenter drives the station screen: a loading indicator,
 * separate error channels for detail, near buses, single line and collecting, and the result of
 * each request.
 */
package com.peltadex.cxbt.mvp.busstation;

import com.peltadex.cxbt.bean.BusStationDetailBean;
import com.peltadex.cxbt.model.BusNearInLineModel;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

import java.util.List;

public interface BusStationView {

	/**
	 * 展示加载；
	 */
	void showLoading();
	
	void showError(int errCode, String errMsg);
	
	void showNearBusError(int errCode, String errMsg);
	
	void showSingleLineError(int errCode ,String errMsg);
	
	void showCollectError(int errCode, String errMsg);

	void showStationDetail(ApiResponseResult<BusStationDetailBean> result);

	void setCollected(boolean isCollect);
	
	void showNearBuses(ApiResponseResult<List<BusNearInLineModel>> result);
	
	void showSingleLine(ApiResponseResult<BusNearInLineModel> result);

	void hideLoading();

	/**
	 * Checked before collect and cancel requests; when it returns false those requests are not
	 * sent.
	 */
	boolean isActivityAlive();

	void showAdvs(List<BusStationADV> advList);

	void showAdvEmpty();

}
