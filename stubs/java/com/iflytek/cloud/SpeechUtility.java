/*
 * Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud), which no registry serves: keeps the
 * app's parameters ("appid=..."); there is no engine to start with them.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    /**
     * The context is ignored, and every call replaces the instance with one that only holds the
     * parameters; iFlytek's SpeechUtility uses the context to start its speech service.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }
}
