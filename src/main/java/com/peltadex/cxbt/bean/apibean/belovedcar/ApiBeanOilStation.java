/*
 * A gas station from the oil service or from a map search. Coordinates are stored as text in both
 * cases, so stations from either source fit the same list and adapter.
 */
package com.peltadex.cxbt.bean.apibean.belovedcar;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加油站
 * GET oil.json/{lat}/{lon}, or made from a map search result (then without prices).
 * gastprice lists the prices of the station, e.g. {"name":"92#","price":"6.50"}.
 */
public class ApiBeanOilStation implements Serializable {
	/** 名称 */
	private String name;
	/** 地址 */
	private String address;
	/** 纬度 */
	private String lat;
	/** 经度 */
	private String lon;
	/** 油价 */
	private List<Map<String, String>> gastprice = new ArrayList<>();

	public ApiBeanOilStation() {
	}

	/**
	 * Throws if the item or its name or location is null; a null address is accepted.
	 */
	public ApiBeanOilStation(PoiInfo info) throws Exception {
		// Incomplete search hits are rejected, so every station built from a map result has a name
		// and a point.
		if (info == null || info.name == null || info.location == null)
			throw new Exception("item was null");
		this.name = info.name;
		this.address = info.address;
		// String.valueOf keeps the double's full text; for example, latitude 30.25 becomes
		// "30.25".
		this.lat = String.valueOf(info.location.latitude);
		this.lon = String.valueOf(info.location.longitude);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	/**
	 * Starts as an empty list rather than null, and stays empty for stations made from a map
	 * search. It becomes null only if a caller passes null to setGastprice.
	 */
	public List<Map<String, String>> getGastprice() {
		return gastprice;
	}

	public void setGastprice(List<Map<String, String>> gastprice) {
		this.gastprice = gastprice;
	}
}
