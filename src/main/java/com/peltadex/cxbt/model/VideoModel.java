/*
 * Camera list reply: the categories with their cameras, plus the flat list of all cameras. Unlike
 * the other models it is not Serializable, so it cannot go into an Intent extra as it is.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.CameraBean;
import com.peltadex.cxbt.bean.CategoryBean;

import java.util.List;

/**
 * 监控摄像头列表
 * GET camera/cameralist.json: the categories with their cameras, and all cameras.
 */
public class VideoModel {
	/** 分类 */
	private List<CategoryBean> category;
	/** 摄像头 */
	private List<CameraBean> cameraList;

	public List<CategoryBean> getCategory() {
		return category;
	}

	public void setCategory(List<CategoryBean> category) {
		this.category = category;
	}

	public List<CameraBean> getCameraList() {
		return cameraList;
	}

	public void setCameraList(List<CameraBean> cameraList) {
		this.cameraList = cameraList;
	}
}
