/*
 * Stand-in for iFlytek's SpeechError (com.iflytek.cloud), which no registry serves: the error the
 * stand-in recognizer and synthesizer report, since no speech engine is there.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /**
     * Code of "no speech engine on this device", the one error these stand-ins give.
     */
    public static final int NO_ENGINE = 21001;

    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public static SpeechError noEngine() {
        return new SpeechError(NO_ENGINE, "没有可用的语音引擎");
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "（错误码:" + mErrorCode + "）" : getMessage();
    }
}
