// Stand-in for the Baidu map SDK class com.baidu.mapapi.SDKInitializer (the SDK is not served):
// keeps the application context, which the map and search stand-ins use for resources.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * The context given to initialize, or null before it ran.
     */
    public static Context getContext() {
        return context;
    }
}
