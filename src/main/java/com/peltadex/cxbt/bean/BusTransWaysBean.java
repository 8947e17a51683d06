/*
 * A saved transit plan. Plans are ordered by start, then end, then detail; index and collected
 * never take part, so two plans that differ only there compare as equal when sorted or searched.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 收藏的换乘方案
 * start/end are the place names, detail the route summary, index its position in the search
 * result. Two plans are the same (compareTo 0) when start, end and detail all match.
 */
public class BusTransWaysBean implements Serializable, Comparable<BusTransWaysBean> {
	/** 起点 */
	private String start;
	/** 终点 */
	private String end;
	/** 方案描述 */
	private String detail;
	/** 方案序号 */
	private String index;
	/** 是否已收藏 */
	private boolean collected;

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

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	@Override
	public int compareTo(BusTransWaysBean another) {
		// Fields are compared in turn and the first non-zero result wins. For example, start "A"
		// against "B" gives a negative result without looking at end.
		int res = compareString(start, another.start);
		if (res == 0) {
			res = compareString(end, another.end);
		}
		if (res == 0) {
			res = compareString(detail, another.detail);
		}
		return res;
	}

	/**
	 * Null-tolerant string order: two nulls are equal and null sorts before any text, so a plan
	 * with a missing name never throws here.
	 */
	private static int compareString(String s1, String s2) {
		if (s1 == null) {
			return s2 == null ? 0 : -1;
		}
		return s2 == null ? 1 : s1.compareTo(s2);
	}
}
