/*
 * Describes a line with its number, name, end stations, first and last times, price, the
 * blIsupdown value, a near count and a collected flag. Every value except the flag is a string.
 * The fields are package-private, and because the class is Serializable an instance can be written
 * whole with Java serialization.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class BusLineDetailBean implements Serializable{
	String blNo;
	/**
	 * Kept as a string, so no range or numeric check is made on it here.
	 */
	String nearNum;
	
	/**
	 * A primitive boolean, so it starts false; its accessors are named isCollect and setCollect,
	 * following JavaBean naming for booleans.
	 */
	boolean isCollect;
	
	String blName;
	String blStartstation;
	String blEndstation;
	String blFirsttime;
	String blEndtime;
	String blPrice;
	String blIsupdown;
	
	
	public String getNearNum() {
		return nearNum;
	}
	public void setNearNum(String nearNum) {
		this.nearNum = nearNum;
	}
	public boolean isCollect() {
		return isCollect;
	}
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
	public String getBlNo() {
		return blNo;
	}
	public void setBlNo(String blNo) {
		this.blNo = blNo;
	}
	public String getBlName() {
		return blName;
	}
	public void setBlName(String blName) {
		this.blName = blName;
	}
	public String getBlStartstation() {
		return blStartstation;
	}
	public void setBlStartstation(String blStartstation) {
		this.blStartstation = blStartstation;
	}
	public String getBlEndstation() {
		return blEndstation;
	}
	public void setBlEndstation(String blEndstation) {
		this.blEndstation = blEndstation;
	}
	public String getBlFirsttime() {
		return blFirsttime;
	}
	public void setBlFirsttime(String blFirsttime) {
		this.blFirsttime = blFirsttime;
	}
	public String getBlEndtime() {
		return blEndtime;
	}
	public void setBlEndtime(String blEndtime) {
		this.blEndtime = blEndtime;
	}
	public String getBlPrice() {
		return blPrice;
	}
	public void setBlPrice(String blPrice) {
		this.blPrice = blPrice;
	}
	public String getBlIsupdown() {
		return blIsupdown;
	}
	public void setBlIsupdown(String blIsupdown) {
		this.blIsupdown = blIsupdown;
	}
}
