/*
 * Sets up Glide before it builds its engine and routes its network loads through the app's shared
 * OkHttp client. applyOptions runs first and sets the memory cache, bitmap pool, decode format and
 * disk cache. registerComponents then maps GlideUrl models to OkHttpUrlLoader, so image downloads
 * use AppClient.okHttpClient.
 */
package com.peltadex.cxbt.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.peltadex.cxbt.retrofit.AppClient;

import java.io.InputStream;

public class GlideConfiguration implements GlideModule {

    @Override public void applyOptions(Context context, GlideBuilder builder) {
        //定制内存和磁盘缓存的大小
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Multiplying by 1.0 keeps the calculator's device-based sizes unchanged. A factor of 1.5
        // would make both the memory cache and the bitmap pool half as large again.
        builder.setMemoryCache(new LruResourceCache((int) (1.0 * defaultMemoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (1.0 * defaultBitmapPoolSize)));
        // ARGB_8888 stores four bytes per pixel and keeps the alpha channel.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Size limit, in bytes, for the disk cache in the app's internal cache directory.
        int diskCacheSize = 52457600;

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    }

    @Override public void registerComponents(Context context, Glide glide) {
        //使用自己配置过的okhttp替换glide默认的
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(AppClient.okHttpClient));
    }
}
