/*
 * Holds a transit query result: TransitRouteLine options, collected BusTransWaysBean entries,
 * start and end labels, and for each route index an array of names that getShows joins for
 * display.
 */
package com.peltadex.cxbt.model;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.peltadex.cxbt.bean.BusTransWaysBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusTransQueryListModel {
	private List<TransitRouteLine> ways = new ArrayList<TransitRouteLine>();
	private List<BusTransWaysBean> collects = new ArrayList<BusTransWaysBean>();
	private String start;
	private String end;
	private Map<String, String[]> shows = new HashMap<String, String[]>();

	public List<TransitRouteLine> getWays() {
		return ways;
	}

	public void setWays(List<TransitRouteLine> ways) {
		this.ways = ways;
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

	/**
	 * Joins the array stored for pos with " - ". For example, {"A", "B", "C"} gives "A - B - C",
	 * an empty array gives "", and an index that was never set returns 未知站点.
	 */
	public String getShows(int pos) {
		String[] ls = shows.get(String.valueOf(pos));
		if (null == ls) {
			return "未知站点";
		}
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < ls.length; ++i) {
			if (0 == i) {
				b.append(ls[i]);
			} else {
				b.append(" - " + ls[i]);
			}
		}

		return b.toString();
	}

	/**
	 * The key is the decimal text of pos, so a later call for the same index replaces the earlier
	 * array.
	 */
	public void setShows(int pos, String[] show) {
		shows.put(String.valueOf(pos), show);
	}

	/**
	 * Copies the list into a new String array and stores it under pos.
	 */
	public void setShows(int pos, List<String> shows) {
		String[] s = new String[0];
		setShows(pos, shows.toArray(s));
	}

	public List<BusTransWaysBean> getCollects() {
		return collects;
	}

	public void setCollects(List<BusTransWaysBean> collects) {
		this.collects = collects;
	}
}
