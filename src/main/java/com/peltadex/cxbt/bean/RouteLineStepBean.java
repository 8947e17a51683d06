/*
 * Holds one leg of a transit route as RouteLineBean fills it: a type code, plus time and distance
 * as decimal strings. Bus and subway legs also carry the vehicle name, the number of stations
 * passed, and the boarding and alighting stations.
 */
package com.peltadex.cxbt.bean;

public class RouteLineStepBean {
	/**
	 * type defaults to 0, so a bean whose type is never set reads as TYPE_WALK.
	 */
	public static final int TYPE_WALK = 0;
	public static final int TYPE_BUSLINE = 1;
	public static final int TYPE_WSUBWAY = 2;
	private int type;
	private String time;
	private String distance;
	/**
	 * on and off are set only for bus and subway legs and stay null for walking legs.
	 */
	private BusStationBean on;
	private BusStationBean off;
	private String busName;
	private int busNums;
	private String direction;
	private String distinct;
	private String id;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public BusStationBean getOn() {
		return on;
	}

	public void setOn(BusStationBean on) {
		this.on = on;
	}

	public BusStationBean getOff() {
		return off;
	}

	public void setOff(BusStationBean off) {
		this.off = off;
	}

	public String getBusName() {
		return busName;
	}

	public void setBusName(String busName) {
		this.busName = busName;
	}

	public int getBusNums() {
		return busNums;
	}

	public void setBusNums(int busNums) {
		this.busNums = busNums;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDistinct() {
		return distinct;
	}

	public void setDistinct(String distinct) {
		this.distinct = distinct;
	}



}
