/*
 * Taxi call body: pickup position as text, pickup address, destination and phone. Nothing here
 * validates them, so an empty destination or a malformed phone is sent as set. The m-prefixed
 * fields give accessors such as getmLatitude.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

/**
 *
 *         叫车
 *
 * Body of POST taxi/callcars.json.
 */
public class ApiQueryBeanTaxiMakeOrder implements ApiQueryBean {
	/** 纬度 */
	private String mLatitude;
	/** 经度 */
	private String mLongitude;
	/** 上车地点 */
	private String address;
	/** 目的地 */
	private String dest;
	/** 手机号 */
	private String phone;

	public String getmLatitude() {
		return mLatitude;
	}

	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}

	public String getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
