/*
 * Static fields that all screens share and change in place: the request keys, and the state a
 * camera video screen reads before it plays. Values last only as long as the process, so they must
 * be set again after a restart.
 */
package com.peltadex.cxbt.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局变量
 * Mutable state shared by the screens. Nothing here is persisted; UserHelper keeps the stored copy
 * of the key.
 */
public class AppConstants {

    // 当前请求使用的api_key，AppClient 建立连接时读取
    public static String API_KEY;
    // 登录用户的api_key，未登录为 null
    public static String API_USER_KEY;
    // MvpActivity 类名 -> "0"/"1"，"1" 表示 key 已变，resume 时需重建 ApiStores
    public static Map<String, String> API_KEY_MANAGER_MAP = new HashMap<>();

    //=================视频监控播放=================
    // 摄像头位置（地图坐标），未选择为 null
    public static Double latitude;
    /**
     * Both coordinates are null until a camera is chosen, so readers must check before unboxing
     * them to double.
     */
    public static Double longitude;
    // 摄像头朝向 E/S/N/W/ES/EN/WS/WN
    public static String direction = "";
    /**
     * Address and description start empty rather than null, so they can be shown or compared
     * without a null check.
     */
    public static String vlcAddress = "";
    public static String vlcDesc = "";
    // 播放前广告图片地址
    public static String vlcAdv;
    // 播放时长（分钟）
    public static double playTime = 2;
}
