/*
 * Destination city with its name, pinyin and creation time, all as text.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 客运终点城市
 * GET ticketaddress/end.json, or made from a station of monentlist/endstation.json.
 */
public class EndPlaceBean implements Serializable {
	/** 终点名称 */
	private String endName;
	/** 拼音 */
	private String endPinyin;
	/** 创建时间 */
	private String createDate;

	public EndPlaceBean() {
	}

	/**
	 * Copies only the name and pinyin from a station entry and leaves createDate null. A null
	 * table throws NullPointerException at the first getter call.
	 */
	public EndPlaceBean(ApiBeanTimeTable table) {
		this.endName = table.getStationName();
		this.endPinyin = table.getPinyin();
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getEndPinyin() {
		return endPinyin;
	}

	public void setEndPinyin(String endPinyin) {
		this.endPinyin = endPinyin;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
