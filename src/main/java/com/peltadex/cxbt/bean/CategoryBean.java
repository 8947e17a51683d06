/*
 * Groups cameras under one category name. Unlike the other beans it is not Serializable, so it
 * cannot be put into an Intent as a Serializable extra.
 */
package com.peltadex.cxbt.bean;

import java.util.List;

/**
 * 摄像头分类
 * One category of GET camera/cameralist.json and its cameras.
 */
public class CategoryBean {
	/** 分类名 */
	private String categoryName;
	/** 摄像头 */
	private List<CameraBean> list;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<CameraBean> getList() {
		return list;
	}

	public void setList(List<CameraBean> list) {
		this.list = list;
	}
}
