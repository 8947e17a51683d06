/*
 * Holds one tourism broadcast slide: a picture URL, a target URL and the slide's index. All three
 * are strings and are null until set.
 */
package com.peltadex.cxbt.model;

public class TourismBroadcastModel {
	// 跳转路线
	// 旅游广播的标记 旅游广播的滑动是第几个

	String tbPicUrl;

	String tbUrl;

	String tbIndex;

	public String getTbPicUrl() {
		return tbPicUrl;
	}

	public void setTbPicUrl(String tbPicUrl) {
		this.tbPicUrl = tbPicUrl;
	}

	public String getTbUrl() {
		return tbUrl;
	}

	public void setTbUrl(String tbUrl) {
		this.tbUrl = tbUrl;
	}

	public String getTbIndex() {
		return tbIndex;
	}

	public void setTbIndex(String tbIndex) {
		this.tbIndex = tbIndex;
	}

}
