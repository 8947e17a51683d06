/*
 * One frequent-violation spot near the requested point. Unlike DriverBean, its coordinates are
 * doubles and ready for a map point, while level, detail, district and address stay text. A
 * coordinate that was never set reads as 0.0, not null.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 违章高发地点
 * GET wzcx/points.json/{lat}/{lon}.
 */
public class IllegalNearBy implements Serializable {
	/** 纬度 */
	private double lat;
	/** 经度 */
	private double lon;
	/** 等级 */
	private String level;
	/** 描述 */
	private String detail;
	/** 区域 */
	private String district;
	/** 地址 */
	private String address;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
