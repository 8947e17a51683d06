/*
 * Holds one reply to a feedback entry: an id, the message text and a creation date, all kept as
 * strings and stored exactly as the setters receive them.
 */
package com.peltadex.cxbt.bean;

public class ApiBeanFeedBackReply {
	private String fdrUid;
	private String fdrMessage;
	private String createDate;
	
	public String getFdrUid() {
		return fdrUid;
	}
	public void setFdrUid(String fdrUid) {
		this.fdrUid = fdrUid;
	}
	public String getFdrMessage() {
		return fdrMessage;
	}
	public void setFdrMessage(String fdrMessage) {
		this.fdrMessage = fdrMessage;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
