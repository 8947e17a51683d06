/*
 * Wraps an OkHttp response body so that every read from its stream reports the running byte count,
 * the declared length and an end flag to a ProgressListener, while content type and length pass
 * through unchanged.
 */
package com.peltadex.cxbt.common.update.progress;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built once and cached, so repeated source() calls share one
        // running total instead of restarting it.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 at end of stream, which adds nothing; reads of 8192, 8192 and
                // then -1 report 8192, 16384 and 16384 with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                Log.e("","readsource: "+totalBytesRead+"||"+responseBody.contentLength()+"||"+(bytesRead == -1));
                // Runs on the reading thread for every read; OkHttp gives -1 as the length when it
                // is unknown.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
