/*
 * Holds only the id the server gave the new reply, kept as text and null until set.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

/**
 * 评论结果
 * POST bbsreply/reply.json answers the id of the new reply.
 */
public class BBSCommentResult implements Serializable {
	/** 回复id */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
