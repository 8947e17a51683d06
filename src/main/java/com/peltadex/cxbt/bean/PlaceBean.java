/*
 * A place picked for ticket or timetable search, built from a sorted-list entry or a hot city.
 * Only the name is kept. Sorting uses String.compareTo, so the order follows character codes, not
 * pinyin.
 */
package com.peltadex.cxbt.bean;

import com.peltadex.cxbt.ui.view.sortlistview.SortModel;

import java.io.Serializable;

/**
 * 车票/时刻表查询选择的地点
 * Two places are the same (compareTo 0) when their names match; a null name sorts first.
 */
public class PlaceBean implements Serializable, Comparable<PlaceBean> {
	/** 地点名称 */
	private String name;

	public PlaceBean() {
	}

	public PlaceBean(SortModel model) {
		this.name = model.getName();
	}

	public PlaceBean(HotPlaceBean hot) {
		this.name = hot.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int compareTo(PlaceBean another) {
		if (name == null) {
			return another.name == null ? 0 : -1;
		}
		return another.name == null ? 1 : name.compareTo(another.name);
	}
}
