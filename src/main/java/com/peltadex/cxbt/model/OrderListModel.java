/*
 * Holds a growing list of ticket orders with a page counter and fixed page size. reSetOrders
 * replaces the list and addOrders appends another page; the page values are returned as strings.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.ChepiaoOrderBean;

import java.util.ArrayList;

public class OrderListModel {
	private String APIKEY;

	/**
	 * Starts at 0; previousPage has no lower bound.
	 */
	private int page = 0;
	/**
	 * Fixed at 10; no setter changes it.
	 */
	private int size = 10;

	private ArrayList<ChepiaoOrderBean> orders = new ArrayList<ChepiaoOrderBean>();

	public int getOrderSize() {
		return orders.size();
	}

	public void removeOrder(int idx) {
		orders.remove(idx);
	}

	public ChepiaoOrderBean getOrderAt(int index) {
		return orders.get(index);
	}

	public void reSetOrders(ArrayList<ChepiaoOrderBean> orders) {
		this.orders.clear();
		this.orders.addAll(orders);
	}

	public void addOrders(ArrayList<ChepiaoOrderBean> orders) {
		this.orders.addAll(orders);
	}

	public void nextPage() {
		this.page++;
	}

	public void previousPage() {
		this.page--;
	}

	public void resetPage() {
		this.page = 0;
	}

	public String getAPIKEY() {
		return APIKEY;
	}

	public void setAPIKEY(String aPIKEY) {
		this.APIKEY = aPIKEY;
	}

	public String getPage() {
		return page + "";
	}

	public String getPageSize() {
		return size + "";
	}
}
