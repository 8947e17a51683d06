/*
 * Holds one evaluation of a car shop: its uev id, evaluated value, description and creation date
 * as strings, plus the evaluating user as a CarShopEvaluateUserBean. Its members only store and
 * return fields; nothing is parsed or given a default.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.CarShopEvaluateUserBean;

public class CarShopEvaluateModel {

	private String uevUid;
	private String uevEvaluated;
	private String uevDesc;
	private String createDate;
	private CarShopEvaluateUserBean user;

	public String getUevUid() {
		return uevUid;
	}

	public void setUevUid(String uevUid) {
		this.uevUid = uevUid;
	}

	public String getUevEvaluated() {
		return uevEvaluated;
	}

	public void setUevEvaluated(String uevEvaluated) {
		this.uevEvaluated = uevEvaluated;
	}

	public String getUevDesc() {
		return uevDesc;
	}

	public void setUevDesc(String uevDesc) {
		this.uevDesc = uevDesc;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public CarShopEvaluateUserBean getUser() {
		return user;
	}

	public void setUser(CarShopEvaluateUserBean user) {
		this.user = user;
	}

}
