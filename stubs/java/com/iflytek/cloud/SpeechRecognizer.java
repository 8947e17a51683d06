/*
 * Stand-in for iFlytek's SpeechRecognizer (com.iflytek.cloud), which no registry serves. It keeps
 * its parameters; with no speech engine here, start-up reports the error code to the InitListener
 * and each listening session ends at once with onError(SpeechError).
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> mParams = new HashMap<String, String>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(SpeechError.NO_ENGINE);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (listener != null) {
            listener.onError(SpeechError.noEngine());
        }
        return SpeechError.NO_ENGINE;
    }
}
