/*
 * Holds one reminder's setup: an id and name, a list of BusStationModel stations, an on station
 * and an off station, a RingType, and integer indexes and offsets for on and off. It only stores
 * values, and its fields begin at the defaults below.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.model.BusStationModel.RingType;

import java.util.ArrayList;
import java.util.List;

public class BusTransReminderModel {
	private String id;
	private String name;
	/**
	 * stations starts as an empty list rather than null, and setStations replaces it with the
	 * given list object.
	 */
	private List<BusStationModel> stations = new ArrayList<>();
	private BusStationModel onStation;
	private BusStationModel offStation;
	/**
	 * ringType defaults to RingType.NONE, so a new model starts with a non-null ring type.
	 */
	private RingType ringType = RingType.NONE;

	/**
	 * on, off and both offsets start at -1 until a setter assigns them.
	 */
	private int on = -1;
	private int off = -1;

	private int onOffset = -1;
	private int offOffset = -1;
	/**
	 * isUpDown is a string flag that starts as "0".
	 */
	private String isUpDown = "0";

	public String getIsUpDown() {
		return isUpDown;
	}

	public void setIsUpDown(String isUpDown) {
		this.isUpDown = isUpDown;
	}

	public List<BusStationModel> getStations() {
		return stations;
	}

	public void setStations(List<BusStationModel> stations) {
		this.stations = stations;
	}

	public BusStationModel getonRemindStation() {
		return onStation;
	}

	public void setonRemindStation(BusStationModel station) {
		onStation = station;
	}

	public BusStationModel getoffRemindStation() {
		return offStation;
	}

	public void setoffRemindStation(BusStationModel station) {
		offStation = station;
	}

	public int getOffOffset() {
		return offOffset;
	}

	public void setOffOffset(int offOffset) {
		this.offOffset = offOffset;
	}

	public int getOnOffset() {
		return onOffset;
	}

	public void setOnOffset(int onOffset) {
		this.onOffset = onOffset;
	}

	public int getOn() {
		return on;
	}

	public void setOn(int on) {
		this.on = on;
	}

	public int getOff() {
		return off;
	}

	public void setOff(int off) {
		this.off = off;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RingType getRingType() {
		return ringType;
	}

	public void setRingType(RingType ringType) {
		this.ringType = ringType;
	}
}
