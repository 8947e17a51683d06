/*
 * Nearby-taxi request body with the caller's phone and position as text. The same endpoint's
 * answer is read into ApiBeanDriverSearch.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

/**
 *
 *         周边出租车
 *
 * Body of POST taxi/cars.json.
 */
public class ApiQueryBeanTaxiNearBy implements ApiQueryBean {
	/** 手机号 */
	private String phone;
	/** 纬度 */
	private String mLatitude;
	/** 经度 */
	private String mLongitude;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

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
}
