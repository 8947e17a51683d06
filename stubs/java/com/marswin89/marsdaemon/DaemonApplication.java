/*
 * Stand-in for MarsDaemon's DaemonApplication (com.marswin89.marsdaemon), which no registry serves.
 * An Application that, when its base context is attached, calls the app's attachBaseContextByDaemon
 * hook and reads its getDaemonConfigurations(). The native process watcher is not rebuilt: no
 * watcher process is started, so the configured listener is not called.
 */
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;

public abstract class DaemonApplication extends Application {

    private DaemonConfigurations mConfigurations;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContextByDaemon(base);
        mConfigurations = getDaemonConfigurations();
    }

    public void attachBaseContextByDaemon(Context base) {
    }

    protected abstract DaemonConfigurations getDaemonConfigurations();
}
