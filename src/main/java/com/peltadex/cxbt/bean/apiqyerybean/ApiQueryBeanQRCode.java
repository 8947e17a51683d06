package com.peltadex.cxbt.bean.apiqyerybean;

public class ApiQueryBeanQRCode {
	/** 二维码内容 */
	private String body;

	/**
	 * Accessors are named des but read and write the body field.
	 */
	public String getDes() {
		return body;
	}

	public void setDes(String body) {
		this.body = body;
	}

}
