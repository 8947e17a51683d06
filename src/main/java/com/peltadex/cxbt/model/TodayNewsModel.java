/*
 * Holds one news item as plain strings: id, title, picture and video URLs, summary, publish date,
 * source, link and creation date. Nothing is parsed or checked, so dates and URLs keep whatever
 * text was set, and every field is null until its setter runs.
 */
package com.peltadex.cxbt.model;

public class TodayNewsModel {
	String jrnUid;// 新闻ID
	String jrnTitle;// 新闻title
	String jrnPicurl;// 新闻图像
	String jrnVideourl;// 新闻视频
	String jrnSummary;// 新闻摘要
	/**
	 * The publish date and the creation date are independent fields, and neither is filled from
	 * the other.
	 */
	String jrnDate;// 新闻发布日期
	String jrnSource;// 新闻来源
	String jrnLink;// 新闻链接地址
	String createDate;// 创建日期

	public String getJrnUid() {
		return jrnUid;
	}

	public void setJrnUid(String jrnUid) {
		this.jrnUid = jrnUid;
	}

	public String getJrnTitle() {
		return jrnTitle;
	}

	public void setJrnTitle(String jrnTitle) {
		this.jrnTitle = jrnTitle;
	}

	public String getJrnPicurl() {
		return jrnPicurl;
	}

	public void setJrnPicurl(String jrnPicurl) {
		this.jrnPicurl = jrnPicurl;
	}

	public String getJrnVideourl() {
		return jrnVideourl;
	}

	public void setJrnVideourl(String jrnVideourl) {
		this.jrnVideourl = jrnVideourl;
	}

	public String getJrnSummary() {
		return jrnSummary;
	}

	public void setJrnSummary(String jrnSummary) {
		this.jrnSummary = jrnSummary;
	}

	public String getJrnDate() {
		return jrnDate;
	}

	public void setJrnDate(String jrnDate) {
		this.jrnDate = jrnDate;
	}

	public String getJrnSource() {
		return jrnSource;
	}

	public void setJrnSource(String jrnSource) {
		this.jrnSource = jrnSource;
	}

	public String getJrnLink() {
		return jrnLink;
	}

	public void setJrnLink(String jrnLink) {
		this.jrnLink = jrnLink;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
