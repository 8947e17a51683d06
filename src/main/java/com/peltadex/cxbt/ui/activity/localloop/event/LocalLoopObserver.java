/*
 * Adapts java.util.Observer so subclasses receive only LocalLoopInfo payloads; any other or null
 * argument is silently ignored.
 */
package com.peltadex.cxbt.ui.activity.localloop.event;

import java.util.Observable;
import java.util.Observer;

public abstract class LocalLoopObserver implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof LocalLoopInfo)
            onInfoChanged((LocalLoopInfo) data);
    }

    public abstract void onInfoChanged(LocalLoopInfo info);
}
