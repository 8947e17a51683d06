/*
 * Holds one record as eleven String fields with plain getters and setters and no checks, so each
 * field starts null and any value, null included, is stored as given. The field names match eleven
 * of the fields of TaxiStatusBean, which adds GPS and driver fields on top of them.
 */
package com.peltadex.cxbt.bean;

public class TaxiHisBean {
	private String ordUid;
	private String ordCode;
	private String taOrdUid;
	private String taUid;
	private String taEndaddress;
	private String taStartaddress;
	/**
	 * The status is a String, so compare it with equals rather than ==.
	 */
	private String taStatus;
	private String taCarnum;
	private String taCarphone;
	private String taSimno;
	/**
	 * The creation time is kept as text exactly as set; no format is parsed or enforced.
	 */
	private String taCreatetime;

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

	public String getTaUid() {
		return taUid;
	}

	public void setTaUid(String taUid) {
		this.taUid = taUid;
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

	public String getTaStatus() {
		return taStatus;
	}

	public void setTaStatus(String taStatus) {
		this.taStatus = taStatus;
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

	public String getTaCarnum() {
		return taCarnum;
	}

	public void setTaCarnum(String taCarnum) {
		this.taCarnum = taCarnum;
	}

	public String getOrdCode() {
		return ordCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}

}
