/*
 * Holds one entry with a title, a text description, a list of image strings, a creation date and a
 * list of ApiServiceMsgReply replies. The getters return the stored references, so callers can
 * change both lists after fetching them.
 */
package com.peltadex.cxbt.bean;

import java.util.ArrayList;

public class ApiBeanServiceMsg {
	private String hlUid;
	private String hlDesc;  // 公署简介（用文字描述）
	/**
	 * Stays null until setHlImages is called, so it is not an empty list by default.
	 */
	private ArrayList<String> hlImages;
	private String createDate;
	
	private ArrayList<ApiServiceMsgReply> reply;
	private String hlTitle;
	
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
	public ArrayList<String> getHlImages() {
		return hlImages;
	}
	public void setHlImages(ArrayList<String> hlImages) {
		this.hlImages = hlImages;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public ArrayList<ApiServiceMsgReply> getReply() {
		return reply;
	}
	public void setReply(ArrayList<ApiServiceMsgReply> reply) {
		this.reply = reply;
	}
	public String getHlTitle() {
		return hlTitle;
	}
	public void setHlTitle(String hlTitle) {
		this.hlTitle = hlTitle;
	}
}
