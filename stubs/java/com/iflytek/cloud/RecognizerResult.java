/*
 * Stand-in for iFlytek's RecognizerResult (com.iflytek.cloud): the recognized text as the engine's
 * JSON string.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
