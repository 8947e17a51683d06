// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.UiSettings: gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings {

    boolean compassEnabled = true;
    boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    /**
     * Only records the flag; the SDK shows or hides the compass.
     */
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
