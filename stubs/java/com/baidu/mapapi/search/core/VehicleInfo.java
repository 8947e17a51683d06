// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.core.VehicleInfo: the bus or
// subway line ridden in a transit step; prices in yuan.
package com.baidu.mapapi.search.core;

public class VehicleInfo {

    private final String title;
    private final String uid;
    private final int passStationNum;
    private final int zonePrice;
    private final int totalPrice;

    public VehicleInfo(String title, String uid, int passStationNum, int zonePrice, int totalPrice) {
        this.title = title;
        this.uid = uid;
        this.passStationNum = passStationNum;
        this.zonePrice = zonePrice;
        this.totalPrice = totalPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

    public int getZonePrice() {
        return zonePrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
