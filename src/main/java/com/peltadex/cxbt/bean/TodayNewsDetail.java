/*
 * Holds one news item as twelve String fields with getters and setters: identifier, title, picture
 * and video URLs, summary, content, source, link, a single-page flag, item date, category and
 * creation date.
 */
package com.peltadex.cxbt.bean;

public class TodayNewsDetail {
	/**
	 * The fields have no access modifier, so any class in com.peltadex.cxbt.bean can read or write
	 * them directly without the setters.
	 */
	String jrnUid;
	String jrnTitle;
	String jrnPicurl;
	String jrnVideourl;
	String jrnSummary;
	String jrnContent;
	String jrnSource;
	String jrnLink;
	/**
	 * The single-page flag is a String, not a boolean, so tests must compare its text with equals.
	 */
	String jrnIssinglepage;
	/**
	 * Both dates are text exactly as received, with no parsing or ordering.
	 */
	String jrnDate;
	String jrnCategory;
	String createDate;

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

	public String getJrnContent() {
		return jrnContent;
	}

	public void setJrnContent(String jrnContent) {
		this.jrnContent = jrnContent;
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

	public String getJrnIssinglepage() {
		return jrnIssinglepage;
	}

	public void setJrnIssinglepage(String jrnIssinglepage) {
		this.jrnIssinglepage = jrnIssinglepage;
	}

	public String getJrnDate() {
		return jrnDate;
	}

	public void setJrnDate(String jrnDate) {
		this.jrnDate = jrnDate;
	}

	public String getJrnCategory() {
		return jrnCategory;
	}

	public void setJrnCategory(String jrnCategory) {
		this.jrnCategory = jrnCategory;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
