/*
 * One traffic map: its display name and pic_path, the picture name that goes into the image
 * request path. Both are text, and the underscore name matches the JSON key.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 路况图
 * GET traffic/map.json: name and picture name (sent to traffic/map.json/{imgname}).
 */
public class TrafficMapModel implements Serializable {
	/** 名称 */
	private String name;
	/** 图片名 */
	private String pic_path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
}
