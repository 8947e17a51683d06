/*
 * Holds one telephone number string, which is null until setTel is called.
 */
package com.peltadex.cxbt.model;

public class TelModel {
	String tel;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
