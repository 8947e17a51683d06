/*
 * Plain holder for one user message; both fields stay null until set. Serializable, so it can be
 * put into an Intent or Bundle.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 用户消息
 * GET user/message.json: one message with its title and body.
 */
public class ApiBeanMessageOrder implements Serializable {
	/** 消息标题 */
	private String mesTitle;
	/** 消息内容 */
	private String mesBody;

	public String getMesTitle() {
		return mesTitle;
	}

	public void setMesTitle(String mesTitle) {
		this.mesTitle = mesTitle;
	}

	public String getMesBody() {
		return mesBody;
	}

	public void setMesBody(String mesBody) {
		this.mesBody = mesBody;
	}
}
