/*
 * Callback for transfer progress: bytes so far, the total, and whether the transfer has finished.
 */
package com.peltadex.cxbt.common.update.progress;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
