/*
 * One passenger-station entry. EndPlaceBean copies both fields through these getters, so renaming
 * an accessor here means changing that constructor too.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 客运站点
 * GET monentlist/startstation.json and endstation.json: station name and its pinyin.
 */
public class ApiBeanTimeTable implements Serializable {
	/** 站点名称 */
	private String stationName;
	/** 拼音 */
	private String pinyin;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
