// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.core.VehicleInfo: the bus or
// subway line ridden in a transit step; price in yuan.
package com.baidu.mapapi.search.core;

public class VehicleInfo {

    private final String title;
    private final int passStationNum;
    private final int zonePrice;

    public VehicleInfo(String title, int passStationNum, int zonePrice) {
        this.title = title;
        this.passStationNum = passStationNum;
        this.zonePrice = zonePrice;
    }

    public String getTitle() {
        return title;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

    public int getZonePrice() {
        return zonePrice;
    }
}
