/*
 * Carries upload progress onto the main thread: sendMessage posts each ProgressBean with code 0
 * through a ResponseHandler built with the main Looper, and handleMessage unpacks the bean and
 * calls onProgress with its values.
 */
package com.peltadex.cxbt.common.update.progress;

import android.os.Looper;
import android.os.Message;

public abstract class UploadProgressHandler extends ProgressHandler {

    private static final int UPLOAD_PROGRESS = 0;
    protected ResponseHandler mHandler = new ResponseHandler(this,
            Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(UPLOAD_PROGRESS, progressBean)
                .sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only code 0 is handled; messages with other codes are ignored.
        switch (msg.what) {
            case UPLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(),
                        progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
