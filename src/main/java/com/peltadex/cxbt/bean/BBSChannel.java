/*
 * Describes a channel with its id, title, default flag, creation date and focus flag, all held as
 * strings. It implements Serializable, so an instance can be written whole with Java
 * serialization.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class BBSChannel implements Serializable{
	private String chlUid;// 频道ID
	private String chlTitle;// 标题
	/**
	 * A string, not a boolean, so any value the setter is given is kept as is; nothing here limits
	 * it to two values.
	 */
	private String chlDefault;// 是否默认
	private String createDate;
	private String isFocus;// 是否关注
	
	
	
	public String getIsFocus() {
		return isFocus;
	}
	public void setIsFocus(String isFocus) {
		this.isFocus = isFocus;
	}
	public String getChlUid() {
		return chlUid;
	}
	public void setChlUid(String chlUid) {
		this.chlUid = chlUid;
	}
	public String getChlTitle() {
		return chlTitle;
	}
	public void setChlTitle(String chlTitle) {
		this.chlTitle = chlTitle;
	}
	public String getChlDefault() {
		return chlDefault;
	}
	public void setChlDefault(String chlDefault) {
		this.chlDefault = chlDefault;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	
}
