/*
 * Pairs a distanceRange string with a list of BusStationModel stations; both start null, and the
 * list is stored and returned by reference.
 */
package com.peltadex.cxbt.bean;

import com.peltadex.cxbt.model.BusStationModel;

import java.util.List;

public class BusNearStationBean {
	String distanceRange;
	List<BusStationModel> travelStations;
	
	public String getDistanceRange() {
		return distanceRange;
	}
	public void setDistanceRange(String distanceRange) {
		this.distanceRange = distanceRange;
	}
	public List<BusStationModel> getTravelStations() {
		return travelStations;
	}
	public void setTravelStations(List<BusStationModel> travelStations) {
		this.travelStations = travelStations;
	}
	
}
