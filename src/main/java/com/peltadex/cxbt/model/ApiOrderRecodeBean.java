/*
 * Carries a payment plan: both amounts as unparsed text, the number of periods and the records for
 * each period. When the reply leaves out a field, Gson keeps its default, so period reads 0 and
 * list stays null.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 缴费计划
 * GET fuel/order.json/{id}/plan: the plan and its monthly records.
 */
public class ApiOrderRecodeBean implements Serializable {
	/** 充值金额 */
	private String originalPrice;
	/** 实付金额 */
	private String price;
	/** 期数 */
	private int period;
	/** 每期记录 */
	private ArrayList<ApiOrderRecodeItemBean> list;

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show in this bean.
	 */
	public ArrayList<ApiOrderRecodeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<ApiOrderRecodeItemBean> list) {
		this.list = list;
	}
}
