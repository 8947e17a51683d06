/*
 * Holds only the payment-code page address, null until set.
 */
package com.peltadex.cxbt.bean.apibean;

import java.io.Serializable;

/**
 * 市民卡付款码页面
 * GET smcard/qrcode.json: the page address to load.
 */
public class ApiBeanWeb implements Serializable {
	/** 页面地址 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
