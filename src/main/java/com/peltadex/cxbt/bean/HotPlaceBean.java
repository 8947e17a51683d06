/*
 * Holds only the city name; PlaceBean copies it through its HotPlaceBean constructor.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 热门城市
 * GET ticketaddress/hot.json and monentlist/hot.json.
 */
public class HotPlaceBean implements Serializable {
	/** 城市名 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
