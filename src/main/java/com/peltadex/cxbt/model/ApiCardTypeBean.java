/*
 * Holds one fuel card type as Gson fills it from the reply. Gson matches JSON names to field
 * names. The id, name and icon address all stay text, and the bean can travel as a Serializable
 * extra.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 加油卡类型
 * GET fuel/card/type.json: one card type.
 */
public class ApiCardTypeBean implements Serializable {
	/** 类型id */
	private String id;
	/** 名称 */
	private String name;
	/** 图标地址 */
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
