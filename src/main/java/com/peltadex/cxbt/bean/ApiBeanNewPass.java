/*
 * Carries a single psgUid string, null until setPsgUid stores it.
 */
package com.peltadex.cxbt.bean;

public class ApiBeanNewPass {
	private String psgUid;

	public String getPsgUid() {
		return psgUid;
	}

	public void setPsgUid(String psgUid) {
		this.psgUid = psgUid;
	}
}
