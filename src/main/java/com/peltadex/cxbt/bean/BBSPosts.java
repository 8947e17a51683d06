/*
 * Describes one post with its text fields, counters, author, channel title, images, like and
 * comment lists, and per-viewer flags such as collected and liked. The like, reply and forward
 * counts are strings while the share count is an int, so the two kinds need different handling
 * when shown or changed. Every field is read and written only through plain accessors, and the
 * lists are stored and returned by reference. Because it is Serializable, Java serialization can
 * write it only if every User it holds is serializable too; BBSComment and BBSPostImageResoure
 * already implement Serializable.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.List;

public class BBSPosts implements Serializable{
	private String postUid;
	private String postTitle;
	private String postSource;
	private String postBody;
	private String postPositionGps;
	/**
	 * Because this is a string, changing the like count means parsing it, adjusting it and writing
	 * it back through setPostLike.
	 */
	private String postLike;// 赞的数目
	private String postReply;// 评论数目
	private String postForward;
	/**
	 * Starts at 0, unlike the string counts above, which start as null.
	 */
	private int postShared;// 被分享次数
	private List<String> urls;// 被分享URL
	private List<BBSComment> reply;// 评论列表
	private List<User> like;// 点赞列表
	private String chlTitle;// 频道名称
	private List<BBSPostImageResoure> postImages;
	
	private String postPosition;


	/**
	 * Stored apart from has_liked; no method here keeps the two flags in step.
	 */
	private boolean isGoodClicked;
	
	private boolean isCollect;
	private String createDate;
	private User user;

    private boolean has_liked;

	public boolean isHas_liked() {
		return has_liked;
	}

	public void setHas_liked(boolean has_liked) {
		this.has_liked = has_liked;
	}

	public List<BBSComment> getComments() {
		return comments;
	}

	public void setComments(List<BBSComment> comments) {
		this.comments = comments;
	}

	/**
	 * Separate from reply: both hold BBSComment lists and each has its own getter and setter, so
	 * filling one leaves the other null.
	 */
	private List<BBSComment> comments;
	
	public List<String> getUrls() {
		return urls;
	}

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public String getChlTitle() {
		return chlTitle;
	}

	public void setChlTitle(String chlTitle) {
		this.chlTitle = chlTitle;
	}

	public boolean isGoodClicked() {
		return isGoodClicked;
	}

	public void setGoodClicked(boolean isGoodClicked) {
		this.isGoodClicked = isGoodClicked;
	}

	public List<User> getLike() {
		return like;
	}

	public void setLike(List<User> like) {
		this.like = like;
	}

	public List<BBSComment> getReply() {
		return reply;
	}

	public void setReply(List<BBSComment> reply) {
		this.reply = reply;
	}

	public String getPostUid() {
		return postUid;
	}

	public void setPostUid(String postUid) {
		this.postUid = postUid;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getPostPosition() {
		return postPosition;
	}

	public void setPostPosition(String postPosition) {
		this.postPosition = postPosition;
	}

	public List<BBSPostImageResoure> getPostImages() {
		return postImages;
	}

	public void setPostImages(List<BBSPostImageResoure> postImages) {
		this.postImages = postImages;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getPostSource() {
		return postSource;
	}

	public void setPostSource(String postSource) {
		this.postSource = postSource;
	}

	public String getPostBody() {
		return postBody;
	}

	public void setPostBody(String postBody) {
		this.postBody = postBody;
	}

	public String getPostPositionGps() {
		return postPositionGps;
	}

	public void setPostPositionGps(String postPositionGps) {
		this.postPositionGps = postPositionGps;
	}

	public String getPostLike() {
		return postLike;
	}

	public void setPostLike(String postLike) {
		this.postLike = postLike;
	}

	public String getPostReply() {
		return postReply;
	}

	public void setPostReply(String postReply) {
		this.postReply = postReply;
	}

	public String getPostForward() {
		return postForward;
	}

	public void setPostForward(String postForward) {
		this.postForward = postForward;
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

	public int getPostShared() {
		return postShared;
	}

	public void setPostShared(int postShared) {
		this.postShared = postShared;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
