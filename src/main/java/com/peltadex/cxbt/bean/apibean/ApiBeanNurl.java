/*
 * Holds the recharge address that is shown as a QR code, null until set.
 */
package com.peltadex.cxbt.bean.apibean;

import java.io.Serializable;

/**
 * 市民卡充值二维码
 * GET smcard/recharge.json: the address the QR code shows.
 */
public class ApiBeanNurl implements Serializable {
	/** 地址 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
