/*
 * Stand-in for iFlytek's SynthesizerListener (com.iflytek.cloud): hears the end of a speaking
 * session, with the error when it could not speak.
 */
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onCompleted(SpeechError error);
}
