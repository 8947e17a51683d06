/*
 * Holds what a payment step needs: the order, the chosen payment method and an order uid.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.OrderBean;

/**
 * 准备支付类
 * 
 *
 */
public class PayPrepareModel {
	public enum PayType {
		/**
		 * 微信支付
		 */
		WeiXin,
		/**
		 * 阿里支付
		 */
		AliPay,
		/**
		 * 城市卡
		 */
		CityCard,
		/**
		 * 银联支付
		 */
		BackCard
	}

	/**
	 * Starts as an empty bean, so getOrder returns non-null until setOrder(null) is called.
	 */
	private OrderBean orderBean = new OrderBean();;
	/**
	 * Null until setPayType is called.
	 */
	private PayType payType;
	/**
	 * Set on its own; nothing here copies it from the order bean.
	 */
	private String ordUId;

	public PayPrepareModel() {
	}

	public void setOrder(OrderBean orderBean) {
		this.orderBean = null;
		this.orderBean = orderBean;
	}

	public OrderBean getOrder() {
		return orderBean;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public String getOrdUId() {
		return ordUId;
	}

	public void setOrdUId(String ordUId) {
		this.ordUId = ordUId;
	}
}
