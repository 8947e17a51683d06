/*
 * Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud), which no registry serves. It keeps
 * its parameters; with no speech engine here, start-up reports the error code to the InitListener
 * and each speaking session ends at once with the SpeechError; pause, resume and stop have nothing
 * to act on.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Map<String, String> mParams = new HashMap<String, String>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(SpeechError.NO_ENGINE);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            listener.onCompleted(SpeechError.noEngine());
        }
        return SpeechError.NO_ENGINE;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }
}
