package com.peltadex.cxbt.walk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * MarsDaemon 守护进程（process2）的服务
 * It only keeps process2 alive; the daemon started in that process watches process1, where
 * StepService counts, and the other way round.
 */
public class Service2 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
