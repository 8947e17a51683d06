/*
 * Holds a content string and a type string, both null until their setters store them.
 */
package com.peltadex.cxbt.bean;

public class ApiBeanScrollMessage {
	private String smContent;
	private String smType;
	
	public String getSmContent() {
		return smContent;
	}
	public void setSmContent(String smContent) {
		this.smContent = smContent;
	}
	public String getSmType() {
		return smType;
	}
	public void setSmType(String smType) {
		this.smType = smType;
	}
}
