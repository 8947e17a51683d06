/*
 * Holds one train service as strings: train number, ids, type, run zone, start and end times,
 * start and end station names and journey length. It is Serializable, and no field is parsed, so
 * the times and the minute count stay as text and are null until set.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class TrainModel implements Serializable {
	String mtNum;// 车次编号
	String mtUid;

	/**
	 * This id field is separate from mtUid. The two are set independently, and nothing here links
	 * them.
	 */
	String mmtNumtUid;
	String tmType;// 车型
	String tmRunzone;// 路线范围

	String mtStarttime;// 开始时间
	String mtEndtime;// 终点站时
	String mtStartStatus;// 开始站名
	String mtEndStatus;// 终点站名
	/**
	 * The minutes are text, for example "95" for one hour thirty-five, so convert before doing
	 * arithmetic.
	 */
	String mtJourneytime;// 历时 （分钟）

	public String getMtNum() {
		return mtNum;
	}

	public void setMtNum(String mtNum) {
		this.mtNum = mtNum;
	}

	public String getMtUid() {
		return mtUid;
	}

	public void setMtUid(String mtUid) {
		this.mtUid = mtUid;
	}

	public String getMmtNumtUid() {
		return mmtNumtUid;
	}

	public void setMmtNumtUid(String mmtNumtUid) {
		this.mmtNumtUid = mmtNumtUid;
	}

	public String getTmType() {
		return tmType;
	}

	public void setTmType(String tmType) {
		this.tmType = tmType;
	}

	public String getTmRunzone() {
		return tmRunzone;
	}

	public void setTmRunzone(String tmRunzone) {
		this.tmRunzone = tmRunzone;
	}

	public String getMtStarttime() {
		return mtStarttime;
	}

	public void setMtStarttime(String mtStarttime) {
		this.mtStarttime = mtStarttime;
	}

	public String getMtEndtime() {
		return mtEndtime;
	}

	public void setMtEndtime(String mtEndtime) {
		this.mtEndtime = mtEndtime;
	}

	public String getMtStartStatus() {
		return mtStartStatus;
	}

	public void setMtStartStatus(String mtStartStatus) {
		this.mtStartStatus = mtStartStatus;
	}

	public String getMtEndStatus() {
		return mtEndStatus;
	}

	public void setMtEndStatus(String mtEndStatus) {
		this.mtEndStatus = mtEndStatus;
	}

	public String getMtJourneytime() {
		return mtJourneytime;
	}

	public void setMtJourneytime(String mtJourneytime) {
		this.mtJourneytime = mtJourneytime;
	}

}
