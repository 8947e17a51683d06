/*
 * Holds one OrderBean and reads or writes its uid through it.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.OrderBean;

/**
 * 订单详情业务类
 * 
 *
 */
public class OrderDetailModel {
	private OrderBean orderBean;

	public OrderDetailModel() {
		// Starts with an empty bean so setOrderUid works before any order is set.
		orderBean = new OrderBean();
	}

	public void setOrderBean(OrderBean bean) {
		this.orderBean = null;
		this.orderBean = bean;
	}

	/**
	 * Throws if setOrderBean was given null.
	 */
	public void setOrderUid(String uid) {
		orderBean.setTkUid(uid);
	}

	public String getOrderUid() {
		return orderBean.getTkUid();
	}

	public OrderBean getOrderBean() {
		return orderBean;
	}
}
