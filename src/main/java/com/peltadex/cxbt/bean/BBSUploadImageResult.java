/*
 * Two text fields from one upload answer. Callers use image when they need the stored name and
 * fullPath when they need an address to load. Both stay null until set.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 图片上传结果
 * POST file/image.json: image is the stored name, fullPath the address to load it from.
 */
public class BBSUploadImageResult implements Serializable {
	/** 图片名 */
	private String image;
	/** 图片完整地址 */
	private String fullPath;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}
}
