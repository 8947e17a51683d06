/*
 * Keeps one shared Retrofit instance over an OkHttp client whose interceptor adds the api_key
 * header. retrofit() builds both lazily, reFreshRetrofit() drops and rebuilds them, and apiUrl()
 * supplies the base address each time a build happens.
 */
package com.peltadex.cxbt.retrofit;

import android.text.TextUtils;

import com.peltadex.cxbt.common.AppConstants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit/OkHttp 单例
 * The client is built with the AppConstants.API_KEY of the moment and sends it in the "api_key"
 * header of every request (no header when there is no key). UserHelper changes the key and then
 * calls reFreshRetrofit(); screens flagged in API_KEY_MANAGER_MAP rebuild their ApiStores on resume.
 * The server address is ApiStores.API_CXNT_URL unless the system property cxbt.api.url names
 * another (e.g. -Dcxbt.api.url=http://127.0.0.1:8081/); the web address likewise cxbt.web.url.
 */
public class AppClient {

    /**
     * Built once at class load, then replaced by every build in retrofit(). Code that reads this
     * field gets whichever client was built last.
     */
    public static OkHttpClient okHttpClient = createClient();
    private static Retrofit mRetrofit;

    public static synchronized Retrofit retrofit() {
        // Synchronized together with reFreshRetrofit, so two threads cannot build two instances.
        // The client is rebuilt here so it captures the current key.
        if (mRetrofit == null) {
            okHttpClient = createClient();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(apiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    /**
     * key 变更后调用，下次 retrofit() 用新的 key 重新建立
     */
    public static synchronized void reFreshRetrofit() {
        // Rebuilds at once rather than on next use. ApiStores already created from the old
        // instance keep the old client and its old key.
        mRetrofit = null;
        retrofit();
    }

    /**
     * 接口服务器地址，读取时生效
     */
    public static String apiUrl() {
        // The property is read only when a build happens, so setting it later takes effect at the
        // next rebuild.
        return System.getProperty("cxbt.api.url", ApiStores.API_CXNT_URL);
    }

    /**
     * 网页服务器地址（分享、网页链接）
     */
    public static String webUrl() {
        return System.getProperty("cxbt.web.url", ApiStores.WEB_CXNT_URL);
    }

    private static OkHttpClient createClient() {
        // Copied once into the interceptor, so later changes to AppConstants.API_KEY never reach
        // this client.
        final String apiKey = AppConstants.API_KEY;
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // A null or empty key sends the request unchanged. header() replaces any
                        // api_key header already present rather than adding a second one.
                        if (!TextUtils.isEmpty(apiKey)) {
                            request = request.newBuilder().header("api_key", apiKey).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
