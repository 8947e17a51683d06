/*
 * Holds one feedback entry as strings plus its list of ApiBeanFeedBackReply replies; the accessors
 * only read and write fields, with no checks.
 */
package com.peltadex.cxbt.bean;

import java.util.ArrayList;

public class ApiBeanFeedBack {
	private String fdUid;
	private String fdDesc;
	private String createDate;

	/**
	 * Null until setReply runs; the getter returns this same list, so changes made through it show
	 * in the bean.
	 */
	private ArrayList<ApiBeanFeedBackReply> reply;
	
	public String getFdUid() {
		return fdUid;
	}
	public void setFdUid(String fdUid) {
		this.fdUid = fdUid;
	}
	public String getFdDesc() {
		return fdDesc;
	}
	public void setFdDesc(String fdDesc) {
		this.fdDesc = fdDesc;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public ArrayList<ApiBeanFeedBackReply> getReply() {
		return reply;
	}
	public void setReply(ArrayList<ApiBeanFeedBackReply> reply) {
		this.reply = reply;
	}
}
