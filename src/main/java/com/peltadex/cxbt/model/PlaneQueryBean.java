/*
 * Shared query body for the train, flight and coach timetables, with only the two place names. By
 * default Gson leaves null fields out of the body.
 */
package com.peltadex.cxbt.model;

/**
 * 火车/航班/汽车时刻查询
 * Body of the timetable list queries: start and end place names.
 */
public class PlaneQueryBean {
	/** 出发地 */
	private String start;
	/** 目的地 */
	private String end;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
