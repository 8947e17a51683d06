/*
 * The login reply, holding the user and the api_key string. Gson matches JSON names to fields, so
 * user and api_key must keep these exact names.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.User;

import java.io.Serializable;

/**
 * 登录结果
 * POST login.json: the user and the api_key to send with later requests.
 */
public class UserModel implements Serializable {
	/** 用户 */
	private User user;
	/** 用户key */
	private String api_key;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getApi_key() {
		return api_key;
	}

	public void setApi_key(String api_key) {
		this.api_key = api_key;
	}
}
