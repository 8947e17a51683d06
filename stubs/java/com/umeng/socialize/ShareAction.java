/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves. It takes
 * the share content and target; there is no WeChat or share SDK here, so share() sends nothing and
 * tells the callback so through onError.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA mPlatform = SHARE_MEDIA.WEIXIN;
    private String mTitle;
    private String mText;
    private String mTargetUrl;
    private UMImage mMedia;
    private UMShareListener mListener;

    /**
     * The activity is ignored here, since share() opens nothing; Umeng's ShareAction keeps it to
     * open the share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onError(mPlatform, new UnsupportedOperationException("no " + mPlatform + " client to share with"));
        }
    }
}
