/*
 * Holds the settings for one bus-line arrival reminder: the line, the boarding and alighting
 * stations, the alert sound and the direction. It also keeps index and offset fields that track
 * the current choices. The int fields start at -1 and the direction string at "0" until a setter
 * changes them. Nothing here checks that those positions agree with the station objects.
 */
package com.peltadex.cxbt.bean.apibean;

import com.peltadex.cxbt.model.BusStationModel;

/**
 * 
 *         公交站点到站提醒
 * 
 */

public class BusLineReminderBean {
	/**
	 * 线路ID
	 * */
	private String id;
	/**
	 * 线路名
	 * */
	private String name;
	/**
	 * 上车站点
	 * */
	private BusStationModel onStation;
	/**
	 * 下车站点
	 * */
	private BusStationModel offStation;
	/**
	 * 到站提醒提示音类型
	 * */
	private BusStationModel.RingType ringType;
	/**
	 * 上下行
	 */
	private String isUpDown = "0";
	/**
	 * 当前选择上车点偏移量
	 */
	private int onOffset = -1;
	/**
	 * 当前下车点偏移量
	 */
	private int offOffset = -1;

	/**
	 * 当前上车的点
	 */
	private int on = -1;
	/**
	 * 当前下车点
	 */
	private int off = -1;
	/**
	 * 上车点实际变量
	 */
	private String realOn;
	/**
	 * 下车点实际变量
	 */
	private String realOff;

	/**
	 * Sets the ring type to RING, so a reminder built this way never starts with a null ring type,
	 * while stations, id and name stay null.
	 */
	public BusLineReminderBean() {
		super();
		ringType = BusStationModel.RingType.RING;
	}

	/**
	 * Unlike the no-argument constructor, this takes the ring type as given, so passing null
	 * leaves it null. Offsets and indexes keep their -1 defaults.
	 */
	public BusLineReminderBean(String id, String name,
			BusStationModel onStation, BusStationModel offStation,
			BusStationModel.RingType ringType) {
		super();
		this.id = id;
		this.name = name;
		this.onStation = onStation;
		this.offStation = offStation;
		this.ringType = ringType;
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

	public BusStationModel getOnStation() {
		return onStation;
	}

	public void setOnStation(BusStationModel onStation) {
		this.onStation = onStation;
	}

	public BusStationModel getOffStation() {
		return offStation;
	}

	public void setOffStation(BusStationModel offStation) {
		this.offStation = offStation;
	}

	public BusStationModel.RingType getRingType() {
		return ringType;
	}

	public void setRingType(BusStationModel.RingType ringType) {
		this.ringType = ringType;
	}

	public String getIsUpDown() {
		return isUpDown;
	}

	public void setIsUpDown(String isUpDown) {
		this.isUpDown = isUpDown;
	}

	public int getOnOffset() {
		return onOffset;
	}

	/**
	 * Storing -1 here returns the offset to its starting value.
	 */
	public void setOnOffset(int onOffset) {
		this.onOffset = onOffset;
	}

	public int getOffOffset() {
		return offOffset;
	}

	public void setOffOffset(int offOffset) {
		this.offOffset = offOffset;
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

	public String getRealOn() {
		return realOn;
	}

	public void setRealOn(String realOn) {
		this.realOn = realOn;
	}

	public String getRealOff() {
		return realOff;
	}

	public void setRealOff(String realOff) {
		this.realOff = realOff;
	}

}
