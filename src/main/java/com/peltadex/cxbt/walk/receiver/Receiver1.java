package com.peltadex.cxbt.walk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MarsDaemon process1 的接收器
 * The daemon sends it a broadcast to bring process1 back; starting the process is the whole job
 * (BaseApplication then sets the daemon up again), so nothing is done here.
 */
public class Receiver1 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
