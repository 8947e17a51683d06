/*
 * Holds just the advert image address for a camera, null until set.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 摄像头广告
 * The advert image shown before a camera video plays.
 */
public class CameraAdvBean implements Serializable {
	/** 广告图片地址 */
	private String advImg;

	public String getAdvImg() {
		return advImg;
	}

	public void setAdvImg(String advImg) {
		this.advImg = advImg;
	}
}
