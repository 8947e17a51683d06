/*
 * Declares the three steps of a progress handler and holds no fields. ResponseHandler calls
 * handleMessage, and UpdateHelper's DownloadProgress implements onProgress to move its progress
 * dialog.
 */
package com.peltadex.cxbt.common.update.progress;

import android.os.Message;

/**
 * Base of the download/upload progress handlers. A subclass posts each ProgressBean through
 * sendMessage to its own ResponseHandler, takes it back in handleMessage on that handler's looper
 * and reports it through onProgress, which the user of the handler implements.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    protected abstract void onProgress(long progress, long total, boolean done);
}
