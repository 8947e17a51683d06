/*
 * Holds map-screen state: a list of ApiBikeBean entries, a Baidu map LatLng center and an index
 * into the list. The three values are independent; nothing here keeps the index in range of the
 * list.
 */
package com.peltadex.cxbt.model;

import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.bean.apibean.ApiBikeBean;

import java.util.ArrayList;

public class BikeMainModel {

	/**
	 * Starts as an empty list, not null, but setBikes can replace it with any list or null.
	 */
	private ArrayList<ApiBikeBean> bikes = new ArrayList<ApiBikeBean>();
	private LatLng center;
	/**
	 * Starts at -1, which is not a valid list index, so callers must check it before using it on
	 * bikes.
	 */
	private int nowIndex = -1;

	public ArrayList<ApiBikeBean> getBikes() {
		return bikes;
	}

	public void setBikes(ArrayList<ApiBikeBean> bikes) {
		this.bikes = bikes;
	}

	public void setCenter(LatLng center) {
		this.center = center;
	}

	public LatLng getCenter() {
		return center;
	}

	public int getNowIndex() {
		return nowIndex;
	}

	public void setNowIndex(int nowIndex) {
		this.nowIndex = nowIndex;
	}
}
