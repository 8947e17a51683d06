/*
 * One monitored vehicle's plate, position, speed and time, all kept as text. Callers must parse
 * lat and lon before placing the vehicle on a map, and parsing fails on null or non-numeric
 * values.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 车辆监控信息
 * One vehicle of ApiBeanPowerMonitorList; every value is text.
 */
public class ApiBeanPowerMonitor implements Serializable {
	/** 车牌 */
	private String plate;
	/** 纬度 */
	private String lat;
	/** 经度 */
	private String lon;
	/**
	 * tpk and lpk are stored and returned unchanged, and nothing in this class reads them.
	 */
	private String tpk;
	private String lpk;
	/** 速度 */
	private String speed;
	/** 时间 */
	private String time;

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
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

	public String getTpk() {
		return tpk;
	}

	public void setTpk(String tpk) {
		this.tpk = tpk;
	}

	public String getLpk() {
		return lpk;
	}

	public void setLpk(String lpk) {
		this.lpk = lpk;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
