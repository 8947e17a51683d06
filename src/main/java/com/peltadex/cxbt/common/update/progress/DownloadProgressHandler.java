/*
 * Carries download progress onto the main thread: sendMessage wraps each ProgressBean in a message
 * with code 1 and posts it through a ResponseHandler built with the main Looper, and handleMessage
 * unpacks the bean and calls onProgress.
 */
package com.peltadex.cxbt.common.update.progress;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    protected ResponseHandler mHandler = new ResponseHandler(this,
            Looper.getMainLooper());
    private static final int DOWNLOAD_PROGRESS = 1;

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean)
                .sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Messages with any code other than 1 are ignored.
        switch (msg.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(),
                        progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
