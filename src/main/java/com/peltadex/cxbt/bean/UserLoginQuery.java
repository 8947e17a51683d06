/*
 * Login request body. The password field stores whatever string it is given, so the caller must
 * hash it before setting it, as the type "1" login expects.
 */
package com.peltadex.cxbt.bean;

/**
 * 登录
 * Body of POST login.json; type "1" is the password login, password its MD5.
 */
public class UserLoginQuery {
	/** 登录方式 */
	private String type;
	/** 用户名 */
	private String usrname;
	/** 密码 */
	private String password;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUsrname() {
		return usrname;
	}

	public void setUsrname(String usrname) {
		this.usrname = usrname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
