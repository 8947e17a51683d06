/*
 * Position and load of one bus on a line. distance is a float so a bus between stations can be
 * drawn part way: for 2.5, the whole part 2 is the station passed and .5 the share of the gap
 * covered. rate and time are strings, so compare them as text, e.g. "2".equals(rate).
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 线路上的实时车辆
 * GET bus/line.json/{id}/{isupdown}/runinfo. distance is the 1-based station number the bus
 * is at and may be fractional (2.5 = between the second and third station); rate is the load
 * "0" no signal, "1" normal, "2" full, other very full; time is the minutes to the next station.
 */
public class BusStateInLineBean implements Serializable {
	/** 所在站序 */
	private float distance;
	/** 车牌 */
	private String plate;
	/** 拥挤度 */
	private String rate;
	/** 到站分钟 */
	private String time;

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
