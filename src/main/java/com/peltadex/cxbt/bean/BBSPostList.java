/*
 * One page of posts. Fetching the next page means sending since back as it came, so it is stored
 * as plain text and never interpreted here.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子分页
 * GET bbspostform/postform.json: since is the cursor to send for the next page, list the posts.
 */
public class BBSPostList implements Serializable {
	/** 分页游标 */
	private String since;
	/** 帖子 */
	private List<BBSPosts> list;

	public String getSince() {
		return since;
	}

	public void setSince(String since) {
		this.since = since;
	}

	public List<BBSPosts> getList() {
		return list;
	}

	public void setList(List<BBSPosts> list) {
		this.list = list;
	}
}
