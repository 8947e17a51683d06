/*
 * Wraps speech recognition and speech synthesis from the iFlytek cloud library. init builds a
 * Mandarin recognizer and a RecognizerDialog, and startVoice then starts listening and shows the
 * dialog. Results from both the recognizer listener and the dialog listener go to the one
 * SpeechListener set through setOnSpeechListener. startSpeek reads a string aloud with a new
 * synthesizer, which pauseSpeek, resumeSpeek and stopSpeek then control.
 */
package com.peltadex.cxbt.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.peltadex.cxbt.CXNTApplication;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class SpeechUtils {
    private SpeechRecognizer mIat = null;
    private SpeechSynthesizer mTts = null;

    /**
     * Must run before startVoice, which uses both objects created here.
     */
    public void init(Context context) {
        mIat = SpeechRecognizer.createRecognizer(context, null);
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");
        mIat.setParameter("asr_ptt", "0");

        iatDialog = new RecognizerDialog(context, initListener);
        iatDialog.setListener(dialogListener);
    }

    private RecognizerListener mRecoListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("Result:", results.getResultString());
            // This path passes on the raw result string as the engine returns it, while the dialog
            // path first runs it through JsonParser.parseIatResult.
            if (speechListener != null) {
                speechListener.result(results.getResultString());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onError(SpeechError error) {
            error.getPlainDescription(true);
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onBeginOfSpeech() {

        }
    };


    public void setOnSpeechListener(SpeechListener speechListener) {
        this.speechListener = speechListener;
    }

    private SpeechListener speechListener;

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // With no listener set, the result is dropped.
            if (speechListener != null) {
                String resultString = recognizerResult.getResultString();
                String text = JsonParser.parseIatResult(resultString);
                speechListener.result(text);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            SpeechUtility.createUtility(CXNTApplication.instance, "appid=YOUR_IFLYTEK_APPID");
        }
    };
    private RecognizerDialog iatDialog;

    public void startVoice() {
        mIat.startListening(mRecoListener);
        iatDialog.show();
    }

    public void startSpeek(Context context, SynthesizerListener mSynListener, String str) {
        // Each call creates a new synthesizer and replaces mTts, so pause, resume and stop act
        // only on the most recent one.
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("volume", "80");
        mTts.setParameter("engine_type", "cloud");
        mTts.startSpeaking(str, mSynListener);
    }

    public void pauseSpeek() {
        // Does nothing until startSpeek has run at least once.
        if (mTts != null)
            mTts.pauseSpeaking();
    }

    public void resumeSpeek() {
        if (mTts != null)
            mTts.resumeSpeaking();
    }

    public void stopSpeek() {
        if (mTts != null)
            mTts.stopSpeaking();
    }

    /**
     * Receives recognized speech as a string; only one listener is held, and setting another
     * replaces it.
     */
    public interface SpeechListener {
        void result(String result);
    }
}
