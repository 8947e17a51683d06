/*
 * Sets up the MarsDaemon library with two process pairs, each naming a process, the service that
 * runs in it and its receiver. The listener handed to the library ignores every event.
 */
package com.peltadex.cxbt.walk.base;

import android.content.Context;

import com.peltadex.cxbt.walk.receiver.Receiver1;
import com.peltadex.cxbt.walk.receiver.Receiver2;
import com.peltadex.cxbt.walk.service.Service2;
import com.peltadex.cxbt.walk.service.StepService;
import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.DaemonConfigurations;

public class BaseApplication extends DaemonApplication {

    @Override
    public void attachBaseContextByDaemon(Context base) {
        super.attachBaseContextByDaemon(base);
    }

    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        // The first pair runs StepService with Receiver1 in :process1, and the second runs
        // Service2 with Receiver2 in :process2. Classes are passed by canonical name as strings.
        DaemonConfigurations.DaemonConfiguration config1 = new DaemonConfigurations.DaemonConfiguration(
                "com.peltadex.cxbt:process1",
                StepService.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration config2 = new DaemonConfigurations.DaemonConfiguration(
                "com.peltadex.cxbt:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());
        EmptyDaemonCallback callback = new EmptyDaemonCallback();
        return new DaemonConfigurations(config1, config2, callback);
    }

    class EmptyDaemonCallback implements DaemonConfigurations.DaemonListener {
        @Override
        public void onPersistentStart(Context context) {

        }

        @Override
        public void onDaemonAssistantStart(Context context) {

        }

        @Override
        public void onWatchDaemonDaed() {
        }
    }
}
