/*
 * Describes one car shop: id, name, address, GPS latitude and longitude, phone, picture URL, start
 * and end times and evaluated value, all as strings, plus a list of CarShopServiceBean services.
 * Every method is a plain getter or setter with no checks and no defaults, so every field is null
 * until set.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.CarShopServiceBean;

import java.util.List;

public class CarShopModel {
	private String wshopUid;
	private String wshopName;
	private String wshopAddress;
	/**
	 * Coordinates are stored as text; nothing here converts or range-checks them.
	 */
	private String wshopGpsLat;
	private String wshopGpsLon;
	private String wshopPhone;
	private String wshopPicurl;
	/**
	 * Opening times are plain strings, and no format is enforced here.
	 */
	private String wshopStarttime;
	private String wshopEndtime;
	private String wshopEvaluated;
	/**
	 * service is null until setService runs, unlike list fields in some neighboring models that
	 * start empty. getService returns the stored list itself.
	 */
	private List<CarShopServiceBean> service;

	public String getWshopUid() {
		return wshopUid;
	}

	public void setWshopUid(String wshopUid) {
		this.wshopUid = wshopUid;
	}

	public String getWshopName() {
		return wshopName;
	}

	public void setWshopName(String wshopName) {
		this.wshopName = wshopName;
	}

	public String getWshopAddress() {
		return wshopAddress;
	}

	public void setWshopAddress(String wshopAddress) {
		this.wshopAddress = wshopAddress;
	}

	public String getWshopGpsLat() {
		return wshopGpsLat;
	}

	public void setWshopGpsLat(String wshopGpsLat) {
		this.wshopGpsLat = wshopGpsLat;
	}

	public String getWshopGpsLon() {
		return wshopGpsLon;
	}

	public void setWshopGpsLon(String wshopGpsLon) {
		this.wshopGpsLon = wshopGpsLon;
	}

	public String getWshopPhone() {
		return wshopPhone;
	}

	public void setWshopPhone(String wshopPhone) {
		this.wshopPhone = wshopPhone;
	}

	public String getWshopPicurl() {
		return wshopPicurl;
	}

	public void setWshopPicurl(String wshopPicurl) {
		this.wshopPicurl = wshopPicurl;
	}

	public String getWshopStarttime() {
		return wshopStarttime;
	}

	public void setWshopStarttime(String wshopStarttime) {
		this.wshopStarttime = wshopStarttime;
	}

	public String getWshopEndtime() {
		return wshopEndtime;
	}

	public void setWshopEndtime(String wshopEndtime) {
		this.wshopEndtime = wshopEndtime;
	}

	public String getWshopEvaluated() {
		return wshopEvaluated;
	}

	public void setWshopEvaluated(String wshopEvaluated) {
		this.wshopEvaluated = wshopEvaluated;
	}

	public List<CarShopServiceBean> getService() {
		return service;
	}

	public void setService(List<CarShopServiceBean> service) {
		this.service = service;
	}

}
