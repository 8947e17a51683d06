/*
 * Holds the text content of a QR code in one string.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

public class ApiQueryBeanQRCode {
	/** 二维码内容 */
	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
