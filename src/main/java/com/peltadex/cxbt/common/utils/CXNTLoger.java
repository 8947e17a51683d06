/*
 * Static helpers that send every message to logcat through Log.d, so all output shares the debug
 * priority and can be filtered by tag.
 */
package com.peltadex.cxbt.common.utils;

import android.util.Log;

/**
 * 日志输出
 * log(tag, msg) writes at debug level under the given tag; debug(msg) under the app's own tag.
 * A null message is written as "null".
 */
public class CXNTLoger {

    private static final String TAG = "CXNT";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }
}
