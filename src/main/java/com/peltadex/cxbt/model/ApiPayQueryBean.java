/*
 * Request body holding only the order id, which Gson writes under the field name id.
 */
package com.peltadex.cxbt.model;

/**
 * 定制公交微信预下单
 * Body of POST cbus/wxpay.json: the id of the order to pay.
 */
public class ApiPayQueryBean {
	/** 订单id */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
