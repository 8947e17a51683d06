/*
 * Wraps a list of TaxiHisBean entries in a single field, null until setList stores one.
 */
package com.peltadex.cxbt.bean;

import java.util.ArrayList;

public class ApiResulrTaxiHis {
	private ArrayList<TaxiHisBean> list;

	public ArrayList<TaxiHisBean> getList() {
		return list;
	}

	public void setList(ArrayList<TaxiHisBean> list) {
		this.list = list;
	}
}
