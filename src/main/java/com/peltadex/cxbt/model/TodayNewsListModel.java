/*
 * Holds a page of news as two separate TodayNewsModel lists, head and list. Both are null until
 * they are set.
 */
package com.peltadex.cxbt.model;

import java.util.List;

public class TodayNewsListModel {
	List<TodayNewsModel> head;
	List<TodayNewsModel> list;

	public List<TodayNewsModel> getHead() {
		return head;
	}

	public void setHead(List<TodayNewsModel> head) {
		this.head = head;
	}

	public List<TodayNewsModel> getList() {
		return list;
	}

	public void setList(List<TodayNewsModel> list) {
		this.list = list;
	}

}
