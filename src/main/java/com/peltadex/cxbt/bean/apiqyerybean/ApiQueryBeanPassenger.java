/*
 * Carries a passenger's name, phone, certificate type and certificate number as an ApiQueryBean.
 * It is either filled through the setters or copied from a PassengerBean.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

import com.peltadex.cxbt.bean.PassengerBean;

/**
 * 
 * 乘客信息查询类
 * 
 */
public class ApiQueryBeanPassenger implements ApiQueryBean {
	/** 乘客姓名 */
	private String psgName;
	/** 乘客手机号 */
	private String psgPhone;
	/** 证件类型 */
	private String psgCertType;
	/** 证件号码 */
	private String psgCertNum;

	/**
	 * Leaves every field null for callers that fill them through the setters.
	 */
	public ApiQueryBeanPassenger() {
		super();
	}

	/**
	 * Copies the four values read from the passenger's getters. A null passenger throws
	 * NullPointerException, and later setter calls on either object do not affect the other.
	 */
	public ApiQueryBeanPassenger(PassengerBean passenger) {
		super();
		this.psgName = passenger.getPsgName();
		this.psgPhone = passenger.getPsgPhone();
		this.psgCertType = passenger.getPsgCertType();
		this.psgCertNum = passenger.getPsgCertNum();
	}

	public String getPsgName() {
		return psgName;
	}

	public void setPsgName(String psgName) {
		this.psgName = psgName;
	}

	public String getPsgPhone() {
		return psgPhone;
	}

	public void setPsgPhone(String psgPhone) {
		this.psgPhone = psgPhone;
	}

	public String getPsgCertType() {
		return psgCertType;
	}

	public void setPsgCertType(String psgCertType) {
		this.psgCertType = psgCertType;
	}

	public String getPsgCertNum() {
		return psgCertNum;
	}

	public void setPsgCertNum(String psgCertNum) {
		this.psgCertNum = psgCertNum;
	}

}
