/*
 * Wraps the broadcast lines in one list. The list is null until set, so callers check before
 * iterating.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交通广播
 * GET traffic.json: the broadcast lines.
 */
public class ApiBeanTraffic implements Serializable {
	/** 广播内容 */
	private List<String> list;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
