/*
 * One coach departure city: display name, code, pinyin spelling and creation date, all kept as the
 * text the server sends. Gson fills it by field name, and createDate is never parsed here.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 客运始发城市
 * GET ticketaddress/start.json.
 */
public class StartPlaceModel implements Serializable {
	/** 始发地名称 */
	private String startName;
	/** 始发地编码 */
	private String startCode;
	/** 拼音 */
	private String startPinyin;
	/** 创建时间 */
	private String createDate;

	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public String getStartCode() {
		return startCode;
	}

	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	public String getStartPinyin() {
		return startPinyin;
	}

	public void setStartPinyin(String startPinyin) {
		this.startPinyin = startPinyin;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
