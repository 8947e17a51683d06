/*
 * Carries the picture as one Base64 string, which callers decode to bytes before building a
 * bitmap.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 路况图片
 * GET traffic/map.json/{imgname}: the picture as Base64 text.
 */
public class TrafficMapBean implements Serializable {
	/** 图片 Base64 */
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
