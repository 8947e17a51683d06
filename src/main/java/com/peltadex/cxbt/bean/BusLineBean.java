/*
 * Holds a line's station names in list order. The getter returns the held list itself, not a copy.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 线路及其站点名称
 */
public class BusLineBean implements Serializable {
	/** 站点名称 */
	private List<String> stations;

	public List<String> getStations() {
		return stations;
	}

	public void setStations(List<String> stations) {
		this.stations = stations;
	}
}
