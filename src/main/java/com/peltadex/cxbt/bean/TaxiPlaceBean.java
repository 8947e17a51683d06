/*
 * Holds a place's name, address and coordinates, built empty, from a BDLocation fix, or from a
 * search PoiInfo.
 */
package com.peltadex.cxbt.bean;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class TaxiPlaceBean {
	private String name;
	private String addr;
	private LatLng ll;

	/**
	 * RouteLineBean uses this constructor and sets only name and ll, so addr stays null for route
	 * endpoints.
	 */
	public TaxiPlaceBean() {
		super();
	}

	public TaxiPlaceBean(BDLocation location) {
		this.name = location.getLocationDescribe();
		this.addr = location.getAddrStr();
		this.ll = new LatLng(location.getLatitude(), location.getLongitude());
	}

	public TaxiPlaceBean(PoiInfo info) {
		this.name = info.name;
		this.addr = info.address;
		// The PoiInfo's LatLng reference is stored directly.
		this.ll = info.location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public LatLng getLl() {
		return ll;
	}

	public void setLl(LatLng ll) {
		this.ll = ll;
	}

}
