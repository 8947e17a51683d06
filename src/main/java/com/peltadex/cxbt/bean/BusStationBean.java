/*
 * Name and coordinates of a boarding or leaving stop, copied out of a map route node into plain
 * fields so the bean can be serialized.
 */
package com.peltadex.cxbt.bean;

import com.baidu.mapapi.search.core.RouteNode;

import java.io.Serializable;

/**
 * 换乘方案中的上/下车站点
 * Made from the entrance or exit node: its title and location.
 */
public class BusStationBean implements Serializable {
	/** 站点名称 */
	private String name;
	/** 纬度 */
	private double latitude;
	/** 经度 */
	private double longitude;

	public BusStationBean() {
	}

	/**
	 * A null node leaves every field unset. A node without a location keeps latitude and longitude
	 * at 0.0, so 0.0 for both means no position was known.
	 */
	public BusStationBean(RouteNode node) {
		if (node != null) {
			this.name = node.getTitle();
			if (node.getLocation() != null) {
				this.latitude = node.getLocation().latitude;
				this.longitude = node.getLocation().longitude;
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
