/*
 * Pairs a hotline's label with its phone number, both plain strings stored and returned unchanged.
 */
package com.peltadex.cxbt.bean.apibean;

public class ApiBikeHotLineBean {
	/** 热线名 */
	private String com;
	/** 电话号码 */
	private String tel;
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
}
