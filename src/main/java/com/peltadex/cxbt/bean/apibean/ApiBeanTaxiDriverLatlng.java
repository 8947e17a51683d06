/*
 * Carries a taxi's current GPS latitude and longitude as strings. The accessors copy the values in
 * and out unchanged, so any number parsing falls to callers.
 */
package com.peltadex.cxbt.bean.apibean;

/**
 * 
 *         获取出租车当前经纬度
 *
 */
public class ApiBeanTaxiDriverLatlng {
	/** 出租车当前位置GPS纬度 */
	private String TA_CAR_GPS_LAT;
	/** 出租车当前位置GPS经度 */
	private String TA_CAR_GPS_LON;

	public String getTA_CAR_GPS_LON() {
		return TA_CAR_GPS_LON;
	}

	public void setTA_CAR_GPS_LON(String TA_CAR_GPS_LON) {
		this.TA_CAR_GPS_LON = TA_CAR_GPS_LON;
	}

	public String getTA_CAR_GPS_LAT() {
		return TA_CAR_GPS_LAT;
	}

	public void setTA_CAR_GPS_LAT(String TA_CAR_GPS_LAT) {
		this.TA_CAR_GPS_LAT = TA_CAR_GPS_LAT;
	}

}
