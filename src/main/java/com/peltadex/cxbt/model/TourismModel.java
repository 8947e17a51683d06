/*
 * Holds one tourist site: id, name, picture URL, route detail URL and its place in a sliding list.
 * It is Serializable, every field is a String that is null until set, and the slide order is kept
 * as text, not as a number.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class TourismModel implements Serializable {
	String thUid;// 旅游景点编号
	String thName; // 旅游景点名称
	String thPicUrl;// 旅游景点图片
	String thUrl; // 路线详情URL
	String thIndex; // 滑动排列序

	public String getThUid() {
		return thUid;
	}

	public void setThUid(String thUid) {
		this.thUid = thUid;
	}

	public String getThName() {
		return thName;
	}

	public void setThName(String thName) {
		this.thName = thName;
	}

	public String getThPicUrl() {
		return thPicUrl;
	}

	public void setThPicUrl(String thPicUrl) {
		this.thPicUrl = thPicUrl;
	}

	public String getThUrl() {
		return thUrl;
	}

	public void setThUrl(String thUrl) {
		this.thUrl = thUrl;
	}

	public String getThIndex() {
		return thIndex;
	}

	public void setThIndex(String thIndex) {
		this.thIndex = thIndex;
	}

}
