/*
 * Describes one bus station: its number and name, its coordinates, an optional advert and a flag
 * kept only on the phone. The coordinates are text and must be parsed before any numeric use.
 * RingType, nested here, is the sound choice stored with arrival reminders.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 公交站点
 * Coordinates are kept as text, as the server sends them; adv is the station advert, null when
 * the station has none; collected is set on the phone.
 */
public class BusStationModel implements Serializable {
	/** 站点编号 */
	private String bsNo;
	/** 站点名称 */
	private String bsName;
	/** 纬度 */
	private String bsGpsLat;
	/** 经度 */
	private String bsGpsLon;
	/** 站点广告 */
	private BusStationADV adv;
	/** 是否已收藏 */
	private boolean collected;

	public String getBsNo() {
		return bsNo;
	}

	public void setBsNo(String bsNo) {
		this.bsNo = bsNo;
	}

	public String getBsName() {
		return bsName;
	}

	public void setBsName(String bsName) {
		this.bsName = bsName;
	}

	public String getBsGpsLat() {
		return bsGpsLat;
	}

	public void setBsGpsLat(String bsGpsLat) {
		this.bsGpsLat = bsGpsLat;
	}

	public String getBsGpsLon() {
		return bsGpsLon;
	}

	public void setBsGpsLon(String bsGpsLon) {
		this.bsGpsLon = bsGpsLon;
	}

	public BusStationADV getAdv() {
		return adv;
	}

	public void setAdv(BusStationADV adv) {
		this.adv = adv;
	}

	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	/**
	 * 到站提醒提示音类型
	 */
	public enum RingType {
		/**
		 * ReminderService rings for every value other than NONE, so a constant added here would
		 * ring.
		 */
		NONE, RING
	}
}
