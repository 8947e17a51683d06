/*
 * Stores one message's id, description, images and creation date as strings, with getters and
 * setters.
 */
package com.peltadex.cxbt.model;

public class HotLineMsgModel {
	/**
	 * Fields are package-private, so classes in this package can read them directly.
	 */
	String hlUid;
	String hlDesc;
	String hlImages;
	String createDate;


	public String getHlUid() {
		return hlUid;
	}

	public void setHlUid(String hlUid) {
		this.hlUid = hlUid;
	}

	public String getHlDesc() {
		return hlDesc;
	}

	public void setHlDesc(String hlDesc) {
		this.hlDesc = hlDesc;
	}

	public String getHlImages() {
		return hlImages;
	}

	public void setHlImages(String hlImages) {
		this.hlImages = hlImages;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
