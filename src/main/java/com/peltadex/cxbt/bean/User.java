/*
 * Holds a user's profile and account values as String fields, plus one boolean check-in flag, with
 * plain getters and setters. It implements Serializable, and since no field is transient, every
 * field is written when an instance is serialized.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class User implements Serializable{
	private String usrUid;
	private String usrUsername;
	private String usrFullname;
	private String usrNickname;
	private String usrSex;
	private String usrBod;
	private String usrEmail;
	private String usrPhone;
	private String usrPhone2;
	/**
	 * usrIdcard, the phone fields and usrEmail are stored as given, with no format checks.
	 */
	private String usrIdcard;
	private String usrImage;
	private String usrAddress;
	private String usrWeight;
	private String usrHeight;
	private String usrSnsWechat;
	/**
	 * Balance, coin and goal are strings, so any arithmetic needs parsing first; Integer.parseInt
	 * or new BigDecimal throw NumberFormatException on null or non-numeric text.
	 */
	private String usrAccountBalance;//账户余额
	private String usrLevel;
	/**
	 * nickName and usrNickname are separate fields; setting one leaves the other unchanged.
	 */
	private String nickName;
	private String usrCoin; //金币
	private String usrGoal;//目标
	/**
	 * isSign defaults to false. Its accessors are isSign() and setSign(), so bean introspection
	 * names the property sign, while field-based mapping sees isSign.
	 */
	private boolean isSign; //是否已签到

	public String getUsrGoal() {
		return usrGoal;
	}

	public void setUsrGoal(String usrGoal) {
		this.usrGoal = usrGoal;
	}

	public String getUsrCoin() {
		return usrCoin;
	}

	public void setUsrCoin(String usrCoin) {
		this.usrCoin = usrCoin;
	}

	public String getUsrAccountBalance() {
		return usrAccountBalance;
	}

	public void setUsrAccountBalance(String usrAccountBalance) {
		this.usrAccountBalance = usrAccountBalance;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUsrUid() {
		return usrUid;
	}

	public void setUsrUid(String usrUid) {
		this.usrUid = usrUid;
	}

	public String getUsrUsername() {
		return usrUsername;
	}

	public void setUsrUsername(String usrUsername) {
		this.usrUsername = usrUsername;
	}

	public String getUsrFullname() {
		return usrFullname;
	}

	public void setUsrFullname(String usrFullname) {
		this.usrFullname = usrFullname;
	}

	public String getUsrNickname() {
		return usrNickname;
	}

	public void setUsrNickname(String usrNickname) {
		this.usrNickname = usrNickname;
	}

	public String getUsrSex() {
		return usrSex;
	}

	public void setUsrSex(String usrSex) {
		this.usrSex = usrSex;
	}

	public String getUsrBod() {
		return usrBod;
	}

	public void setUsrBod(String usrBod) {
		this.usrBod = usrBod;
	}

	public String getUsrEmail() {
		return usrEmail;
	}

	public void setUsrEmail(String usrEmail) {
		this.usrEmail = usrEmail;
	}

	public String getUsrPhone() {
		return usrPhone;
	}

	public void setUsrPhone(String usrPhone) {
		this.usrPhone = usrPhone;
	}

	public String getUsrPhone2() {
		return usrPhone2;
	}

	public void setUsrPhone2(String usrPhone2) {
		this.usrPhone2 = usrPhone2;
	}

	public String getUsrIdcard() {
		return usrIdcard;
	}

	public void setUsrIdcard(String usrIdcard) {
		this.usrIdcard = usrIdcard;
	}

	public String getUsrImage() {
		return usrImage;
	}

	public void setUsrImage(String usrImage) {
		this.usrImage = usrImage;
	}

	public String getUsrAddress() {
		return usrAddress;
	}

	public void setUsrAddress(String usrAddress) {
		this.usrAddress = usrAddress;
	}

	public String getUsrWeight() {
		return usrWeight;
	}

	public void setUsrWeight(String usrWeight) {
		this.usrWeight = usrWeight;
	}

	public String getUsrHeight() {
		return usrHeight;
	}

	public void setUsrHeight(String usrHeight) {
		this.usrHeight = usrHeight;
	}

	public String getUsrSnsWechat() {
		return usrSnsWechat;
	}

	public void setUsrSnsWechat(String usrSnsWechat) {
		this.usrSnsWechat = usrSnsWechat;
	}

	public String getUsrLevel() {
		return usrLevel;
	}

	public void setUsrLevel(String usrLevel) {
		this.usrLevel = usrLevel;
	}

	public boolean isSign() {
		return isSign;
	}

	public void setSign(boolean isSign) {
		this.isSign = isSign;
	}

}
