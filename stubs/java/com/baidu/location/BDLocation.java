// Stand-in for the Baidu location SDK class com.baidu.location.BDLocation: one location fix.
package com.baidu.location;

import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * Only code in this package sets these fields; Baidu's class also has public setters.
     */
    int locType;
    String time;
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satelliteNumber;
    double altitude;
    float direction = -1;
    int operators;
    String addrStr;
    String locationDescribe;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** km/h */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    /** Degrees, -1 when unknown. */
    public float getDirection() {
        return direction;
    }

    public int getOperators() {
        return operators;
    }

    /** Null unless the option asked for the address. */
    public String getAddrStr() {
        return addrStr;
    }

    /** Null unless the option asked for it. */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** Null unless the option asked for it. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
