/*
 * One citizen-card consumption, with date and time in separate fields and the booking date apart
 * from them. price is text, so totals need parsing first, and no field is checked.
 */
package com.peltadex.cxbt.bean.apibean.citizen;

import java.io.Serializable;

/**
 * 市民卡消费记录
 * GET smcard/consume.json: one consumption.
 */
public class ApiBeanCitizenCardRecord implements Serializable {
	/** 消费日期 */
	private String date;
	/** 消费时间 */
	private String time;
	/** 金额 */
	private String price;
	/** 入账日期 */
	private String accountDate;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAccountDate() {
		return accountDate;
	}

	public void setAccountDate(String accountDate) {
		this.accountDate = accountDate;
	}
}
