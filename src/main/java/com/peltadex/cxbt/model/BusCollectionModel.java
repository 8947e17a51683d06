/*
 * Wraps one list of BusTransWaysBean with a getter and setter; the list is null until setSs is
 * called.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.BusTransWaysBean;

import java.util.ArrayList;

public class BusCollectionModel {

	private ArrayList<BusTransWaysBean> ss;

	public ArrayList<BusTransWaysBean> getSs() {
		return ss;
	}

	public void setSs(ArrayList<BusTransWaysBean> ss) {
		this.ss = ss;
	}
}
