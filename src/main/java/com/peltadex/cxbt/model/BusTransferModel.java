/*
 * Holds the inputs of a transfer search: start and end PoiInfo places from the Baidu map search
 * API, the user's location as a TaxiPlaceBean, and a list of saved TransSearHisSaveBean entries.
 * The saved list starts empty rather than null.
 */
package com.peltadex.cxbt.model;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TransSearHisSaveBean;

import java.util.ArrayList;
import java.util.List;

public class BusTransferModel {
	private PoiInfo start;
	private PoiInfo end;
	private TaxiPlaceBean myLocation;
	private List<TransSearHisSaveBean> saves = new ArrayList<TransSearHisSaveBean>();

	public PoiInfo getStart() {
		return start;
	}

	public void setStart(PoiInfo start) {
		this.start = start;
	}

	public PoiInfo getEnd() {
		return end;
	}

	public void setEnd(PoiInfo end) {
		this.end = end;
	}

	public TaxiPlaceBean getMyLocation() {
		return myLocation;
	}

	public void setMyLocation(TaxiPlaceBean myLocation) {
		this.myLocation = myLocation;
	}

	public List<TransSearHisSaveBean> getSaves() {
		return saves;
	}

	public void setSaves(List<TransSearHisSaveBean> saves) {
		this.saves = saves;
	}
}
