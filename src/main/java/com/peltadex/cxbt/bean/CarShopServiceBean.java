/*
 * Describes one offered service with its id, type, name, description, original and current prices
 * and creation date, all held as strings with plain accessors and no checks.
 */
package com.peltadex.cxbt.bean;

public class CarShopServiceBean {
	private String wserUid;
	private String wserType;
	private String wserName;
	private String wserDesc;
	/**
	 * Both prices are strings, so any comparison or discount between the original and current
	 * price must parse them first; nothing here checks that either value is numeric.
	 */
	private String wserOriginalPrice; // 原商品价格
	private String wserCurrentPrice; // 现商品价格
	private String createDate;
	
	public String getWserUid() {
		return wserUid;
	}
	public void setWserUid(String wserUid) {
		this.wserUid = wserUid;
	}
	public String getWserType() {
		return wserType;
	}
	public void setWserType(String wserType) {
		this.wserType = wserType;
	}
	public String getWserName() {
		return wserName;
	}
	public void setWserName(String wserName) {
		this.wserName = wserName;
	}
	public String getWserDesc() {
		return wserDesc;
	}
	public void setWserDesc(String wserDesc) {
		this.wserDesc = wserDesc;
	}
	public String getWserOriginalPrice() {
		return wserOriginalPrice;
	}
	public void setWserOriginalPrice(String wserOriginalPrice) {
		this.wserOriginalPrice = wserOriginalPrice;
	}
	public String getWserCurrentPrice() {
		return wserCurrentPrice;
	}
	public void setWserCurrentPrice(String wserCurrentPrice) {
		this.wserCurrentPrice = wserCurrentPrice;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
