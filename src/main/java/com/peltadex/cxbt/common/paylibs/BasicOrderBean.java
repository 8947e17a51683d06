/*
 * Read-only holder of one WeChat prepay answer, which the prepay clients post to the pay helper's
 * Handler as msg.obj.
 */
package com.peltadex.cxbt.common.paylibs;

/**
 * 微信预下单结果（ticket/cbus/fuel wxpay.json）
 */
public class BasicOrderBean {
	/** 预支付交易会话ID */
	private String prepayid;
	/** 随机字符串 */
	private String noncestr;
	/** 时间戳（秒） */
	private String timestamp;
	/** 签名 */
	private String sign;
	/** 附加数据 */
	private String extra;

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public String getExtra() {
		return extra;
	}
}
