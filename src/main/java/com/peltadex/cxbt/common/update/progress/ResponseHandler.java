/*
 * Every message, whatever its what value, goes to mProgressHandler.handleMessage on the given
 * looper, so that looper decides which thread the progress reports run on.
 */
package com.peltadex.cxbt.common.update.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the given looper that passes every message to its ProgressHandler.
 */
public class ResponseHandler extends Handler {

    private ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler mProgressHandler, Looper looper) {
        super(looper);
        this.mProgressHandler = mProgressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
