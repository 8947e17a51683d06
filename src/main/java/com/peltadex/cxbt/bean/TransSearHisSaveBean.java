/*
 * One transit search history entry holding the start and end names. The two-argument constructor
 * fills both; the empty one leaves them null for the setters.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 换乘搜索历史：起点和终点名称
 */
public class TransSearHisSaveBean implements Serializable {
	/** 起点 */
	private String start;
	/** 终点 */
	private String end;

	public TransSearHisSaveBean() {
	}

	public TransSearHisSaveBean(String start, String end) {
		this.start = start;
		this.end = end;
	}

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
