/*
 * One page of car wash shop evaluations: the total count as text and the evaluations on this page.
 * The total must be parsed before comparing it with the page length, and the list is null if the
 * reply omits it.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 洗车店评价分页
 * GET carwash/evaluated.json: total count as text and the evaluations of this page.
 */
public class CarWashModel implements Serializable {
	/** 评价总数 */
	private String total;
	/** 评价 */
	private ArrayList<CarShopEvaluateModel> list;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<CarShopEvaluateModel> getList() {
		return list;
	}

	public void setList(ArrayList<CarShopEvaluateModel> list) {
		this.list = list;
	}
}
