/*
 * Describes one camera by id, name, url, category, direction, GPS text and description, all
 * strings, plus a CameraAdvBean. Plain accessors read and write each field with no checks.
 */
package com.peltadex.cxbt.bean;

public class CameraBean {
	private String camUid;
	private String camName;
	private String camUrl;
	private String camCategory;
	private String camDirection;
	/**
	 * Both coordinates share one string here, unlike ApiBeanParkingLot, which keeps latitude and
	 * longitude apart; nothing in this class parses it.
	 */
	private String camGps;
	private String camDesc;
	
	/**
	 * Null until setAdv is called; it is the only field that is not a string.
	 */
	private CameraAdvBean adv;


	public String getCamDesc() {
		return camDesc;
	}

	public void setCamDesc(String camDesc) {
		this.camDesc = camDesc;
	}

	public String getCamCategory() {
		return camCategory;
	}

	public void setCamCategory(String camCategory) {
		this.camCategory = camCategory;
	}

	public String getCamUid() {
		return camUid;
	}

	public void setCamUid(String camUid) {
		this.camUid = camUid;
	}

	public String getCamName() {
		return camName;
	}

	public void setCamName(String camName) {
		this.camName = camName;
	}

	public String getCamUrl() {
		return camUrl;
	}

	public void setCamUrl(String camUrl) {
		this.camUrl = camUrl;
	}

	public String getCamDirection() {
		return camDirection;
	}

	public void setCamDirection(String camDirection) {
		this.camDirection = camDirection;
	}

	public String getCamGps() {
		return camGps;
	}

	public void setCamGps(String camGps) {
		this.camGps = camGps;
	}

	public CameraAdvBean getAdv() {
		return adv;
	}

	public void setAdv(CameraAdvBean adv) {
		this.adv = adv;
	}
}
