// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.busline.BusLineSearchOption.
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {

    String city;
    String uid;

    public BusLineSearchOption city(String city) {
        this.city = city;
        return this;
    }

    /** The line's uid, as in the BUS_LINE PoiInfo a POI search gave (its name is taken too). */
    public BusLineSearchOption uid(String uid) {
        this.uid = uid;
        return this;
    }
}
