/*
 * Carries a wshopUid, an evaluated value and a desc text, all strings stored exactly as the
 * setters receive them.
 */
package com.peltadex.cxbt.bean;

public class CarShopEvaluateBean {
	private String wshopUid;
	private String evaluated;
	private String desc;
	
	public String getWshopUid() {
		return wshopUid;
	}
	public void setWshopUid(String wshopUid) {
		this.wshopUid = wshopUid;
	}
	public String getEvaluated() {
		return evaluated;
	}
	public void setEvaluated(String evaluated) {
		this.evaluated = evaluated;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
