/*
 * Describes one bike-rental station's identity, location, occupancy and favourite status, with
 * every field kept as a string. It implements Serializable so instances can travel through Java
 * serialization. The accessors store and return values as given, with no conversion or validation.
 */
package com.peltadex.cxbt.bean.apibean;

import java.io.Serializable;

/**
 * 
 *         单车网点实体类
 * 
 */
public class ApiBikeBean implements Serializable {

	/** 网点ID */
	private String netUid;
	/** 网点经度 */
	private String netGpsLon;
	/** 网点纬度 */
	private String netGpsLat;
	/** 网点名称 */
	private String netName;
	/** 网点容量 */
	private String netBikecapacity;
	/** 当前车辆数 */
	private String netBikenum;
	/** 网点地址 */
	private String netAddress;
	/** 当前网点是否已收藏 */
	private String isCollect;
	/** 满桩比例 */
	private String fullLevel;



	public String getNetUid() {
		return netUid;
	}

	public void setNetUid(String netUid) {
		this.netUid = netUid;
	}

	public String getNetGpsLon() {
		return netGpsLon;
	}

	public void setNetGpsLon(String netGpsLon) {
		this.netGpsLon = netGpsLon;
	}

	public String getNetGpsLat() {
		return netGpsLat;
	}

	public void setNetGpsLat(String netGpsLat) {
		this.netGpsLat = netGpsLat;
	}

	public String getNetName() {
		return netName;
	}

	public void setNetName(String netName) {
		this.netName = netName;
	}

	public String getNetBikecapacity() {
		return netBikecapacity;
	}

	public void setNetBikecapacity(String netBikecapacity) {
		this.netBikecapacity = netBikecapacity;
	}

	/**
	 * Returns the bike count exactly as received. It is a string, so comparing it with
	 * getNetBikecapacity needs numeric parsing by the caller, and a null or non-numeric value
	 * passes through untouched.
	 */
	public String getNetBikenum() {
		return netBikenum;
	}

	public void setNetBikenum(String netBikenum) {
		this.netBikenum = netBikenum;
	}

	public String getNetAddress() {
		return netAddress;
	}

	public void setNetAddress(String netAddress) {
		this.netAddress = netAddress;
	}

	/**
	 * The favourite flag is a string, not a boolean. This class does not interpret its value, so
	 * its format is whatever the caller supplies.
	 */
	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getFullLevel() {
		return fullLevel;
	}

	public void setFullLevel(String fullLevel) {
		this.fullLevel = fullLevel;
	}

}
