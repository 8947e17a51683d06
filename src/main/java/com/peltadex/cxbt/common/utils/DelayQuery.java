/*
 * Debounces bursts of queries: execute records the key and the time, and only the first call made
 * while idle starts a timer. The timer re-posts itself until no key has arrived for about the
 * delay, then hands the latest key to the callback. Both key types share lastAdd and isExcuting.
 */
package com.peltadex.cxbt.common.utils;

import android.os.Handler;

import java.util.ArrayList;

public class DelayQuery {

    private long delay = 800;
    private ArrayList<String> keyQquery = new ArrayList<>();
    private ArrayList<double[]> doubleQquery = new ArrayList<>();
    long lastAdd = 0;
    boolean isExcuting = false;

    public DelayQuery() {
    }

    public DelayQuery(long delay) {
        this.delay = delay;
    }

    public void execute(String key, Delay callback) {
        lastAdd = System.currentTimeMillis();
        keyQquery.add(key);
        // Later calls made during a pending run only queue their key; the callback passed with
        // them is not used.
        if (!isExcuting) {
            isExcuting = true;
            doing(key, callback);
        }
    }

    public void execute(double[] key, Delay callback) {
        lastAdd = System.currentTimeMillis();
        doubleQquery.add(key);
        if (!isExcuting) {
            isExcuting = true;
            doing(key, callback);
        }
    }

    // Re-posts itself until no new key has arrived for the delay, then hands on the latest key
    private void doing(String key, final Delay callback) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 50 ms slack lets an on-time run count as quiet; with delay 800 and keys at 0
                // and 500 ms, the run at 800 sees 300 and re-posts, and the run at 1600 sees 1100
                // and delivers the key from 500.
                if (System.currentTimeMillis() - lastAdd >= delay - 50) {
                    callback.doIt(keyQquery.get(keyQquery.size() - 1));
                    isExcuting = false;
                } else {
                    doing(key, callback);
                }
            }
        }, delay);
    }

    private void doing(double[] key, final Delay callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastAdd >= delay - 50) {
                    callback.doIt(doubleQquery.get(doubleQquery.size() - 1));
                    isExcuting = false;
                } else {
                    doing(key, callback);
                }
            }
        }, delay);
    }


    public interface Delay<T> {
        void doIt(T key);
    }
}
