// Stand-in for the Baidu location SDK class com.baidu.location.LocationClientOption. The stand-in
// client uses the scan span, GPS and the address / description / nearby-place wishes; the other
// settings do not change its fixes.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /**
         * Only Hight_Accuracy exists here; Baidu's enum also has Battery_Saving and
         * Device_Sensors.
         */
        Hight_Accuracy
    }

    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;

    public void setLocationMode(LocationMode mode) {
    }

    /** The stand-in's fixes are in the coordinates of its setting whatever is chosen here. */
    public void setCoorType(String type) {
    }

    /** 0: one fix per start; from 1000 ms: a fix every span ms. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    /** With GPS on, fixes are GPS fixes, else network fixes. */
    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
        isNeedLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        isNeedLocationPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
