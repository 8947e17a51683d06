/*
 * Holds the place lists a taxi place picker works with, as recent, nearby and search-result
 * PoiInfo entries, plus the current LatLng. Each list starts empty rather than null.
 */
package com.peltadex.cxbt.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class TaxiChooseModel {
	// 最近的搜索
	// 附近
	// 搜索结果
	private List<PoiInfo> recents =new ArrayList<PoiInfo>();
	private List<PoiInfo> nearbys =new ArrayList<PoiInfo>();
	private List<PoiInfo> results =new ArrayList<PoiInfo>();
	private	LatLng mLocation;
	public List<PoiInfo> getRecents() {
		return recents;
	}
	public void setRecents(List<PoiInfo> recents) {
		this.recents = recents;
	}
	public List<PoiInfo> getNearbys() {
		return nearbys;
	}
	public void setNearbys(List<PoiInfo> nearbys) {
		this.nearbys = nearbys;
	}
	public List<PoiInfo> getResults() {
		return results;
	}
	public void setResults(List<PoiInfo> results) {
		// A null result list is ignored, so the previous results are kept. Recents and nearbys
		// have no such guard and can be set to null.
		if(results!=null){
		this.results = results;
		}
	}
	public LatLng getmLocation() {
		return mLocation;
	}
	public void setmLocation(LatLng mLocation) {
		this.mLocation = mLocation;
	}
	
	
	

}
