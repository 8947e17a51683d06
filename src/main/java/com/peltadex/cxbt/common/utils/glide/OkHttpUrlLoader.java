/*
 * Plugs OkHttp into Glide's model-loader chain for GlideUrl models. The Factory holds one client
 * and gives it to each loader it builds. Each loader creates a fresh OkHttpStreamFetcher for every
 * request. The no-argument Factory creates one default client, shared by every such factory and
 * created lazily.
 */
package com.peltadex.cxbt.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * volatile lets a thread see the client only after it is fully constructed. The
         * double-checked lock below needs this.
         */
        private static volatile OkHttpClient internalClient;
        private OkHttpClient client;

        private static OkHttpClient getInternalClient() {
            // Double-checked locking. The first check avoids the lock once the client exists, and
            // the second stops two threads from racing to create two clients.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        public Factory() {
            this(getInternalClient());
        }

        /**
         * The factory keeps whichever client it is given. GlideConfiguration passes the app client
         * here, so the shared internal client is created only through the no-argument constructor.
         */
        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
