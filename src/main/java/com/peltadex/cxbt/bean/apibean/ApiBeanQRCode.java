/*
 * Answer to a scanned code: the page to open, and a type kept as text for the caller to branch on.
 */
package com.peltadex.cxbt.bean.apibean;

import java.io.Serializable;

/**
 * 扫码结果
 * POST qrcode/qrcode.json: the page to open for the scanned code and its type.
 */
public class ApiBeanQRCode implements Serializable {
	/** 页面地址 */
	private String url;
	/** 类型 */
	private String type;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
