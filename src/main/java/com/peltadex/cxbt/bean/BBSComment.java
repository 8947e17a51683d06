/*
 * Describes one comment: its id, text, creation date and author User. It also has two boolean
 * flags, and the target's username and nickname for when the comment answers another user. Because
 * it is Serializable, Java serialization can write it out only if the User it holds is
 * serializable too.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class BBSComment implements Serializable{
	private boolean isMyselfComment;// 是否此评论是自己于帖子下回复
	/**
	 * Set independently of toUsername and toNickname; no method here keeps the flag and the two
	 * names in step.
	 */
	private boolean isToUser;// 是否此评论回复某人
	private String toUsername;// 回复人用户名
	private String toNickname;// 回复人昵称
	private String repUid;
	private String repMessage;
	private String createDate;
	private User user;
	public String getToNickname() {
		return toNickname;
	}
	public void setToNickname(String toNickname) {
		this.toNickname = toNickname;
	}
	public String getToUsername() {
		return toUsername;
	}
	public void setToUsername(String toUsername) {
		this.toUsername = toUsername;
	}
	
	public boolean isToUser() {
		return isToUser;
	}
	public void setToUser(boolean isToUser) {
		this.isToUser = isToUser;
	}
	public boolean isMyselfComment() {
		return isMyselfComment;
	}
	public void setMyselfComment(boolean isMyselfComment) {
		this.isMyselfComment = isMyselfComment;
	}
	public String getRepUid() {
		return repUid;
	}
	public void setRepUid(String repUid) {
		this.repUid = repUid;
	}
	public String getRepMessage() {
		return repMessage;
	}
	public void setRepMessage(String repMessage) {
		this.repMessage = repMessage;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
