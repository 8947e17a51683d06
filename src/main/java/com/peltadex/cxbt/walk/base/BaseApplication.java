package com.peltadex.cxbt.walk.base;

import android.content.Context;

import com.peltadex.cxbt.walk.receiver.Receiver1;
import com.peltadex.cxbt.walk.receiver.Receiver2;
import com.peltadex.cxbt.walk.service.Service2;
import com.peltadex.cxbt.walk.service.StepService;
import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.b;

public class BaseApplication extends DaemonApplication {

    @Override
    public void a(Context base) {
        super.a(base);
    }

    @Override
    protected b b() {
        b.a_2 config1 = new b.a_2(
                "com.base.basepedo:process1",
                StepService.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());
        b.a_2 config2 = new b.a_2(
                "com.base.basepedo:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());
        EmptyDaemonCallback callback = new EmptyDaemonCallback();
        return new b(config1, config2, callback);
    }

    /**
     * All callbacks are left empty, so nothing happens on these events.
     */
    class EmptyDaemonCallback implements b.b_2 {
        @Override
        public void a(Context context) {

        }

        @Override
        public void b(Context context) {

        }

        @Override
        public void a() {
        }
    }
}
