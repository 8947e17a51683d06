/*
 * Holds one card number string with a getter and setter.
 */
package com.peltadex.cxbt.model;

public class CitizenCardRecordModel {
	private String smkNum;

	public String getSmkNum() {
		return smkNum;
	}

	public void setSmkNum(String smkNum) {
		this.smkNum = smkNum;
	}

}
