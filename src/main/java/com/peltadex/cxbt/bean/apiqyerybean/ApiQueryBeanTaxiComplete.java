/*
 * Reports that the passenger boarded for order ta_uid, with the position as text. The m prefix is
 * part of the accessor names, e.g. getmLatitude, so renaming these fields changes those methods
 * too.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

/**
 *
 *         乘客已上车
 *
 * Body of POST taxi/order/passengeroncar.json.
 */
public class ApiQueryBeanTaxiComplete implements ApiQueryBean {
	/** 订单id */
	private String ta_uid;
	/** 纬度 */
	private String mLatitude;
	/** 经度 */
	private String mLongitude;

	public String getTa_uid() {
		return ta_uid;
	}

	public void setTa_uid(String ta_uid) {
		this.ta_uid = ta_uid;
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
