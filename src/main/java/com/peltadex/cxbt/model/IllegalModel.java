/*
 * Serializable holder for a total penalty score, a total fine amount, both as strings, and a list
 * of IllegalBean records.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.IllegalBean;

import java.io.Serializable;
import java.util.List;

public class IllegalModel implements Serializable {

	private String totalFen;// 总罚款分数
	private String totalMoney;// 总罚款金额
	/**
	 * Null until setList; the setter stores the caller's list itself.
	 */
	private List<IllegalBean> list;

	public String getTotalFen() {
		return totalFen;
	}

	public void setTotalFen(String totalFen) {
		this.totalFen = totalFen;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public List<IllegalBean> getList() {
		return list;
	}

	public void setList(List<IllegalBean> list) {
		this.list = list;
	}

}
