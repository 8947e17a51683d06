/*
 * A group booking request whose fields are all text. It has value equality and a matching hash, so
 * two forms with identical entries count as one element of a HashSet.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 定制公交团体需求
 * Body of POST cbus/require/group.json. Two demands are equal when every field is equal.
 */
public class BusTeamDemand implements Serializable {
	/** 单位名称 */
	private String company;
	/** 出行人数 */
	private String peopleNum;
	/** 出发时间 */
	private String startTime;
	/** 返回时间 */
	private String endTime;
	/** 订购方式 */
	private String buy_type;
	/** 联系电话 */
	private String phone;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBuy_type() {
		return buy_type;
	}

	public void setBuy_type(String buy_type) {
		this.buy_type = buy_type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(o instanceof BusTeamDemand)) {
			return false;
		}
		BusTeamDemand demand = (BusTeamDemand) o;
		// Compares all six fields through isSameString, where two nulls count as equal and a null
		// never equals a non-null.
		return isSameString(company, demand.company) && isSameString(peopleNum, demand.peopleNum)
				&& isSameString(startTime, demand.startTime) && isSameString(endTime, demand.endTime)
				&& isSameString(buy_type, demand.buy_type) && isSameString(phone, demand.phone);
	}

	@Override
	public int hashCode() {
		// Uses only company and phone, which equal demands always share, so the hash agrees with
		// equals. String.valueOf turns null into the text "null", so a null company hashes the
		// same as the word null.
		return String.valueOf(company).hashCode() * 31 + String.valueOf(phone).hashCode();
	}

	private boolean isSameString(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}
}
