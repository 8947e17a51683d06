/*
 * A search history entry whose natural order is newest first, so sorting a list of them puts the
 * most recently used entry at the top.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 公交搜索记录
 * livingCode is the time the record was last used; records sort newest first.
 */
public class BusSearchRecodeModel implements Serializable, Comparable<BusSearchRecodeModel> {
	/** 搜索内容 */
	private String title;
	/** 使用时间 */
	private long livingCode;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getLivingCode() {
		return livingCode;
	}

	public void setLivingCode(long livingCode) {
		this.livingCode = livingCode;
	}

	// 按 livingCode 从大到小排序
	@Override
	public int compareTo(BusSearchRecodeModel another) {
		// The arguments are swapped to give descending order. With this at 100 and another at 200,
		// it returns 1, so the 200 record sorts first. Long.compare cannot overflow the way a
		// subtraction cast to int could.
		return Long.compare(another.livingCode, this.livingCode);
	}
}
