/*
 * Holds an advertisement's image and that image's version as two strings, which the accessors
 * store and return with no checks.
 */
package com.peltadex.cxbt.bean.apibean;

/**
 * 
 *         广告信息
 * 
 */
public class ApiBeanAdvertise {
	/** 广告图片 */
	private String advImg;
	/** 广告图片版本号 */
	private String advVer;

	public String getAdvImg() {
		return advImg;
	}

	public void setAdvImg(String advImg) {
		this.advImg = advImg;
	}

	public String getAdvVer() {
		return advVer;
	}

	public void setAdvVer(String advVer) {
		this.advVer = advVer;
	}

}
