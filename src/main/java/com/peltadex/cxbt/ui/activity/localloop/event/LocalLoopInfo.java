/*
 * Holds one local loop entry as plain mutable fields with getters and setters, and travels as the
 * payload that LocalLoopObservable.publish hands to every registered LocalLoopObserver.
 */
package com.peltadex.cxbt.ui.activity.localloop.event;

import com.peltadex.cxbt.bean.BBSComment;

import java.util.List;

public class LocalLoopInfo {
    String title;
    String imageUrl;
    String content;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * getComments.
     */
    List<BBSComment> comments;
    int count;
    /**
     * Kept as a string exactly as set; nothing here parses or formats it.
     */
    String time;
    boolean top;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<BBSComment> getComments() {
        return comments;
    }

    public void setComments(List<BBSComment> comments) {
        this.comments = comments;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
