/*
 * App-wide constants: version, preference file and key names, broadcast actions.
 */
package com.peltadex.cxbt.common.utils;

/**
 * Broadcast actions append their suffix directly to the fully qualified class name, without a
 * separator.
 */
public final class CXNTConfig {


    //app版本
    public static final double VERSION = 2.2451;


    //用户设置存储 文件名
    public final static String SETTING_FILE = "cxnt_preference";
    //仅在wifi下
    public final static String ONLY_WIFI = "only_wifi";


    //网络异常广播
    public static final String RECEIVER_ERROR = CXNTConfig.class.getName() + "cxnt.frame.error";
    //网络未连接广播
    public static final String RECEIVER_NOT_NET_WARN = CXNTConfig.class.getName() + "cxnt.frame.notnet";


}
