/*
 * Filled by UpdateHelper's download listener with the bytes read, the content length and the done
 * flag, then passed to sendMessage. A content length of 0 or less makes UpdateHelper skip the
 * percentage.
 */
package com.peltadex.cxbt.common.update.progress;

/**
 * One progress report: bytes so far, total length, and whether the transfer has ended.
 */
public class ProgressBean {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
