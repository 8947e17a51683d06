/*
 * Holds a citizen card's id and number, the holder's ID-card number, and an account with its
 * balance, all as strings behind plain accessors.
 */
package com.peltadex.cxbt.bean.apibean.citizen;

/**
 *         市民卡信息
 */
public class ApiBeanCitizenCardInfo {

	public String getSmkUid() {
		return smkUid;
	}

	public void setSmkUid(String smkUid) {
		this.smkUid = smkUid;
	}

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

	/**
	 * Returns the balance as the stored string, with no numeric parsing or currency formatting
	 * here, so a null passes straight through.
	 */
	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/** 市民卡ID */
	private String smkUid;
	/** 市民卡号 */
	private String smkNum;
	/** 身份证号 */
	private String usrIdcard;
	/** 账户余额 */
	private String balance;
	/** 账户 */
	private String account;
}
