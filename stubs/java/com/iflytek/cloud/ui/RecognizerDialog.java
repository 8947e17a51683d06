/*
 * Stand-in for iFlytek's RecognizerDialog (com.iflytek.cloud.ui), which no registry serves. With no
 * speech engine here there is nothing to listen with: start-up reports the error code to the
 * InitListener and show() reports the SpeechError to the dialog's listener instead of opening.
 */
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {

    private RecognizerDialogListener mListener;

    /**
     * The context is ignored, and nothing here is a window; iFlytek's RecognizerDialog uses the
     * context to build the dialog it shows.
     */
    public RecognizerDialog(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(SpeechError.NO_ENGINE);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mListener != null) {
            mListener.onError(SpeechError.noEngine());
        }
    }
}
