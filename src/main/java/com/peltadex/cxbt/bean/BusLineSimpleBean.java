/*
 * Minimal line record of blNo and blName; the two-argument constructor takes the name first and
 * the number second, so swapping them stores each value in the wrong field.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public  class BusLineSimpleBean implements Serializable{
	String blNo;
	String blName;
	
	public BusLineSimpleBean(String blName, String blNo) {
		this.blName = blName;
		this.blNo = blNo;
	}
	public BusLineSimpleBean() {
	}
	public String getBlName() {
		return blName;
	}
	public void setBlName(String blName) {
		this.blName = blName;
	}
	public String getBlNo() {
		return blNo;
	}
	public void setBlNo(String blNo) {
		this.blNo = blNo;
	}
	
	
}
