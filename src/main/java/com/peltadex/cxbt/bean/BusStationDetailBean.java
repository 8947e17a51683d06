/*
 * Pairs a collected flag, false by default, with a list of BusLineDetailBean lines; it is
 * Serializable, and its element type implements Serializable too.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.List;

public class BusStationDetailBean implements Serializable {
	boolean isCollect;
	List<BusLineDetailBean> list;

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public List<BusLineDetailBean> getList() {
		return list;
	}

	public void setList(List<BusLineDetailBean> list) {
		this.list = list;
	}

}
