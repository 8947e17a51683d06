/*
 * Guards against double taps by switching a view off and posting a delayed task on that same view
 * that switches it back on.
 */
package com.peltadex.cxbt.common.utils;

import android.view.View;

/**
 * 防抖：点击后让控件暂时不可用
 * dis4Secs(v) disables the view for one second, dis4Secs(v, ms) for the given time, then enables
 * it again on the main thread.
 */
public class Comp {

    private static final long DEFAULT_DISABLE_TIME = 1000L;

    public static void dis4Secs(View v) {
        dis4Secs(v, DEFAULT_DISABLE_TIME);
    }

    public static void dis4Secs(final View v, long time) {
        if (v == null) {
            return;
        }
        // Calling again before the delay ends posts a second task, and the first task still
        // re-enables the view at its own, earlier deadline.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, time);
    }
}
