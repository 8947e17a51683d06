/*
 * Fetches one image URL for Glide with a blocking OkHttp call and hands back the body as a
 * length-checked stream. OkHttpUrlLoader creates one instance per load. Glide calls loadData and
 * later cleanup. The response body and stream are kept in fields so that cleanup can close them.
 */
package com.peltadex.cxbt.common.utils.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // Each header on the GlideUrl is copied onto the request, so that authorization or custom
        // headers attached to the model reach the server.
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }


        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        // The body is stored before the status check, so that cleanup still closes it when the
        // IOException below is thrown.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // Reads from the wrapped stream are checked against the declared content length, so a
        // shortened body is reported instead of being decoded as a partial image.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            // A failure while closing the stream is swallowed, so the response body below is still
            // closed.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        // Glide uses the URL's cache key to tell loads apart in its caches.
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
    }
}
