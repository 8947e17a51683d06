/*
 * Holds one status record as String fields with plain accessors: identifiers, start and end
 * addresses, status, car number, phone and SIM values, the car's GPS position, creation time and
 * driver details. Nothing is parsed or validated; each field keeps exactly the string that was set
 * and starts null.
 */
package com.peltadex.cxbt.bean;

public class TaxiStatusBean {
	private String ordUid;
	
	private String ordCode;
	
	private String taOrdUid;
	
	private String taUid;
	
	private String taEndaddress;
	private String taStartaddress;
	/**
	 * Status is a String, so compare it with equals rather than ==.
	 */
	private String taStatus;
	
	private String taCarnum;
	
	private String taCarphone;
	private String taSimno;
	/**
	 * Longitude and latitude are kept as strings; to place the car on a map they must first be
	 * parsed to double, and a null or non-numeric value throws there. The fields run lon then lat,
	 * while LatLng takes latitude first.
	 */
	private String taCarGpsLon;
	private String taCarGpsLat;
	
	private String taCreatetime;
	
	/**
	 * Driver name, sex and company are free text, null until set.
	 */
	private String taDriverName;
	private String taDriverSex;
	private String taDriverCompany;

	public TaxiStatusBean() {
		super();
	}

	/**
	 * Sets only taUid; every other field stays null until its setter is called.
	 */
	public TaxiStatusBean(String taUid) {
		super();
		this.taUid = taUid;
	}

	public String getTaStatus() {
		return taStatus;
	}

	public void setTaStatus(String taStatus) {
		this.taStatus = taStatus;
	}

	public String getTaUid() {
		return taUid;
	}

	public void setTaUid(String taUid) {
		this.taUid = taUid;
	}

	public String getOrdCode() {
		return ordCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}

	public String getTaCreatetime() {
		return taCreatetime;
	}

	public void setTaCreatetime(String taCreatetime) {
		this.taCreatetime = taCreatetime;
	}

	public String getOrdUid() {
		return ordUid;
	}

	public void setOrdUid(String ordUid) {
		this.ordUid = ordUid;
	}

	public String getTaOrdUid() {
		return taOrdUid;
	}

	public void setTaOrdUid(String taOrdUid) {
		this.taOrdUid = taOrdUid;
	}

	public String getTaStartaddress() {
		return taStartaddress;
	}

	public void setTaStartaddress(String taStartaddress) {
		this.taStartaddress = taStartaddress;
	}

	public String getTaEndaddress() {
		return taEndaddress;
	}

	public void setTaEndaddress(String taEndaddress) {
		this.taEndaddress = taEndaddress;
	}

	public String getTaCarGpsLat() {
		return taCarGpsLat;
	}

	public void setTaCarGpsLat(String taCarGpsLat) {
		this.taCarGpsLat = taCarGpsLat;
	}

	public String getTaCarGpsLon() {
		return taCarGpsLon;
	}

	public void setTaCarGpsLon(String taCarGpsLon) {
		this.taCarGpsLon = taCarGpsLon;
	}

	public String getTaCarnum() {
		return taCarnum;
	}

	public void setTaCarnum(String taCarnum) {
		this.taCarnum = taCarnum;
	}

	public String getTaCarphone() {
		return taCarphone;
	}

	public void setTaCarphone(String taCarphone) {
		this.taCarphone = taCarphone;
	}

	public String getTaSimno() {
		return taSimno;
	}

	public void setTaSimno(String taSimno) {
		this.taSimno = taSimno;
	}

	public String getTaDriverName() {
		return taDriverName;
	}

	public void setTaDriverName(String taDriverName) {
		this.taDriverName = taDriverName;
	}

	public String getTaDriverSex() {
		return taDriverSex;
	}

	public void setTaDriverSex(String taDriverSex) {
		this.taDriverSex = taDriverSex;
	}

	public String getTaDriverCompany() {
		return taDriverCompany;
	}

	public void setTaDriverCompany(String taDriverCompany) {
		this.taDriverCompany = taDriverCompany;
	}

	
}
