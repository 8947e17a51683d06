/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), which no registry serves: keeps
 * the WeChat app id and secret.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }
}
