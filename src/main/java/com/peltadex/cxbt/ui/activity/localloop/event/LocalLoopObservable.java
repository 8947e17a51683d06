/*
 * Lazily creates one shared event hub on which observers register and to which LocalLoopInfo
 * updates are published.
 */
package com.peltadex.cxbt.ui.activity.localloop.event;

import java.util.Observable;

public class LocalLoopObservable extends Observable {

    public static LocalLoopObservable instance;

    public static synchronized LocalLoopObservable getInstance() {
        if (instance == null) {
            instance = new LocalLoopObservable();
        }
        return instance;
    }

    public void register(LocalLoopObserver observer) {
        addObserver(observer);
    }

    public void unregister(LocalLoopObserver observer) {
        deleteObserver(observer);
    }

    public void publish(LocalLoopInfo info) {
        // java.util.Observable notifies only when the changed flag is set, and notifyObservers
        // clears it again.
        setChanged();
        notifyObservers(info);
    }
}
