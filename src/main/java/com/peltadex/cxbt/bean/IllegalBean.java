/*
 * One traffic violation record: time, place, act, fine, points and handled flag. Every field is
 * text, so money and fen need parsing before any sum. handled is a string rather than a boolean
 * and has to be compared against the values the server sends.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 违章记录
 */
public class IllegalBean implements Serializable {
	/** 违章时间 */
	private String date;
	/** 违章地点 */
	private String area;
	/** 违章行为 */
	private String act;
	/** 罚款金额 */
	private String money;
	/** 扣分 */
	private String fen;
	/** 是否处理 */
	private String handled;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFen() {
		return fen;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public String getHandled() {
		return handled;
	}

	public void setHandled(String handled) {
		this.handled = handled;
	}
}
