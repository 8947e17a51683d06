/*
 * Shares one ShareContent to WeChat friends through Umeng's ShareAction builder. Each call builds
 * a new action, and the outcome goes only to the listener passed in.
 */
package com.peltadex.cxbt.common.share;

import android.app.Activity;

import com.peltadex.cxbt.common.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 * The WeChat app id and secret are set once in CXNTApplication (PlatformConfig.setWeixin).
 */
public class ShareHelper {

    /**
     * The helper holds no state, so each call returns a new instance rather than a shared one.
     */
    public static ShareHelper newInstance() {
        return new ShareHelper();
    }

    /**
     * 分享到微信好友；结果通过 listener 返回
     */
    public void shareToWX(Activity activity, ShareContent content, UMShareListener listener) {
        ShareAction action = new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withTitle(content.getTitle())
                .withText(content.getText())
                .withTargetUrl(content.getUrl())
                .setCallback(listener);
        // 没有图片时只分享文字和链接
        if (!StringUtils.isEmpty(content.getImageurl())) {
            // The image is built with the activity as its context, like the action itself.
            action.withMedia(new UMImage(activity, content.getImageurl()));
        }
        action.share();
    }
}
