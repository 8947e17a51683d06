/*
 * Request body for a comment on a post or a reply to a user. Gson writes the field names
 * unchanged, so renaming a field changes the JSON the server receives.
 */
package com.peltadex.cxbt.model;

/**
 * 发表评论/回复
 * Body of POST bbsreply/reply.json: id of the post, the text, its type and the user replied to.
 */
public class LoopAddCommentQueryModel {
	/** 帖子id */
	private String id;
	/** 回复内容 */
	private String repMessage;
	/** 类型 */
	private String type;
	/** 回复对象 */
	private String to;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRepMessage() {
		return repMessage;
	}

	public void setRepMessage(String repMessage) {
		this.repMessage = repMessage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
}
