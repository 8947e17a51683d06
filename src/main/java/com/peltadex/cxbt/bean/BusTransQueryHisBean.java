/*
 * Holds a start and an end BusStationBean; both are null until set, and nothing here checks that
 * they differ.
 */
package com.peltadex.cxbt.bean;

public class BusTransQueryHisBean {
	private BusStationBean start;
	private BusStationBean end;

	public BusStationBean getStart() {
		return start;
	}

	public void setStart(BusStationBean start) {
		this.start = start;
	}

	public BusStationBean getEnd() {
		return end;
	}

	public void setEnd(BusStationBean end) {
		this.end = end;
	}

}
