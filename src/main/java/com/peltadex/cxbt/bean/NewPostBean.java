/*
 * Collects a new post's title, body, position text, GPS string, images string and chlUid, all as
 * Strings with plain accessors and no checks.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class NewPostBean implements Serializable {

    String postTitle;
    String postBody;
    String postPosition;
    /**
     * postPosition and postPositionGps are independent strings; setting one leaves the other
     * unchanged.
     */
    String postPositionGps;
    /**
     * Images are held as a single String, so any list of images has to be encoded into it by the
     * caller; the bean neither splits nor checks it.
     */
    String postImages;

    String chlUid;

    public String getChlUid() {
        return chlUid;
    }

    public void setChlUid(String chlUid) {
        this.chlUid = chlUid;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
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

    public String getPostPosition() {
        return postPosition;
    }

    public void setPostPosition(String postPosition) {
        this.postPosition = postPosition;
    }

    public String getPostImages() {
        return postImages;
    }

    public void setPostImages(String postImages) {
        this.postImages = postImages;
    }
}
