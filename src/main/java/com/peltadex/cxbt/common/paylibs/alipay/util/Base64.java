/*
 * Both methods are static and keep no state. decode throws IllegalArgumentException on bad input,
 * as android.util.Base64 does.
 */
package com.peltadex.cxbt.common.paylibs.alipay.util;

/**
 * 签名用的 Base64，交给 android.util.Base64
 * decode accepts line breaks and spaces, as in a pasted key; encode gives one line.
 */
public class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
