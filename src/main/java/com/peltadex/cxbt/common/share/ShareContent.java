/*
 * Plain holder of what ShareHelper.shareToWX reads. Title, text and url go straight into the share
 * action, and whether the image url is empty decides if an image is attached at all.
 */
package com.peltadex.cxbt.common.share;

/**
 * 分享内容：标题、文字、跳转链接和图片地址（可为空）
 */
public class ShareContent {
    private String title;
    private String text;
    private String url;
    private String imageurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
