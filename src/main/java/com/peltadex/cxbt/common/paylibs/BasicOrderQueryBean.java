/*
 * Request body that carries only the order id, set with setId.
 */
package com.peltadex.cxbt.common.paylibs;

/**
 * 加油卡充值微信预下单
 * Body of POST fuel/wxpay.json: the id of the order to pay.
 */
public class BasicOrderQueryBean {
	/** 订单id */
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
