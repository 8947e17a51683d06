/*
 * Pairs a citizen card number with an ID-card number, the same two values ApiBeanCitizenCardInfo
 * holds, with no validation.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

public class ApiQueryBeanBindCitizenCard {
	/** 市民卡号 */
	private String smkNum;
	/** 身份证号 */
	private String usrIdcard;

	public String getSmkNum() {
		return smkNum;
	}

	public void setSmkNum(String smkNum) {
		this.smkNum = smkNum;
	}

	public String getUsrIdcard() {
		return usrIdcard;
	}

	public void setUsrIdcard(String usrIdcard) {
		this.usrIdcard = usrIdcard;
	}

}
