/*
 * Hotline feedback body with title, description and image. All three are sent as text and stay
 * null until a caller sets them.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 热线反馈
 * Body of POST hotline.json; images is the uploaded image, "" when there is none.
 */
public class FeedbackBean implements Serializable {
	/** 标题 */
	private String title;
	/** 内容 */
	private String desc;
	/** 图片 */
	private String images;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
