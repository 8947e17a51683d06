/*
 * Holds one subscribed bus line: the up and down lists of BusFrequency entries, kept apart, plus
 * the line's SubscribeBusModel detail. All three are null until their setters run.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

public class SubBus implements Serializable{
	List<BusFrequency> up;
	List<BusFrequency> down;
	SubscribeBusModel detail;
	public List<BusFrequency> getUp() {
		return up;
	}
	public void setUp(List<BusFrequency> up) {
		this.up = up;
	}
	public List<BusFrequency> getDown() {
		return down;
	}
	public void setDown(List<BusFrequency> down) {
		this.down = down;
	}
	public SubscribeBusModel getDetail() {
		return detail;
	}
	public void setDetail(SubscribeBusModel detail) {
		this.detail = detail;
	}
}
