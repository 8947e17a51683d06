/*
 * Position and plate of one taxi. Latitude and longitude must be parsed, for example with
 * Double.parseDouble, before they become a map point, and that parse throws on null or non-numeric
 * text.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 出租车位置
 * Coordinates are kept as text, as the server sends them.
 */
public class DriverBean implements Serializable {
	/** 纬度 */
	private String latitude;
	/** 经度 */
	private String longitude;
	/** 车牌号 */
	private String carno;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}
}
