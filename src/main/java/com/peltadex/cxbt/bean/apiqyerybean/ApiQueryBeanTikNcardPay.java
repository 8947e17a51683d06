/*
 * Bundles an order id, a prepay id and a payment password as strings for a balance payment. The
 * password is stored and returned exactly as given.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

/**
 * 
 *         余额支付
 *
 */
public class ApiQueryBeanTikNcardPay {
	/** 订单ID */
	private String ordUid;
	/** 预支付ID */
	private String prepayid;
	/** 支付密码 */
	private String pwd;

	public String getOrdUid() {
		return ordUid;
	}

	public void setOrdUid(String ordUid) {
		this.ordUid = ordUid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
