/*
 * Carries a vehicle uid and a rating level, both strings; the level is neither parsed nor
 * range-checked here.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

public class ApiQueryBeanStar {
	/** 车辆uid */
	private String ta_uid;
	/** 评价星级 */
	private String level;

	public String getTa_uid() {
		return ta_uid;
	}

	public void setTa_uid(String ta_uid) {
		this.ta_uid = ta_uid;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}



}
