/*
 * Carries one report record: a title, a place split into province, city, district and address, a
 * GPS position and free-text detail. All eight fields are package-private Strings with plain
 * getters and setters and no checks, and code in the same package can read or write them without
 * the accessors.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class IllegalReportBean implements Serializable {
    String wurTitle;
    String wurProvince;
    String wurCity;
    String wurDistrict;
    String wurAddress;
    /**
     * Latitude and longitude are separate strings. Nothing checks that both are set or that they
     * are numeric, so a value such as "31.23" must be parsed before any distance or map use.
     */
    String wurGpsLat;
    String wurGpsLon;
    String wurDetail;

    public String getWurTitle() {
        return wurTitle;
    }

    public void setWurTitle(String wurTitle) {
        this.wurTitle = wurTitle;
    }

    public String getWurProvince() {
        return wurProvince;
    }

    public void setWurProvince(String wurProvince) {
        this.wurProvince = wurProvince;
    }

    public String getWurCity() {
        return wurCity;
    }

    public void setWurCity(String wurCity) {
        this.wurCity = wurCity;
    }

    public String getWurDistrict() {
        return wurDistrict;
    }

    public void setWurDistrict(String wurDistrict) {
        this.wurDistrict = wurDistrict;
    }

    public String getWurAddress() {
        return wurAddress;
    }

    public void setWurAddress(String wurAddress) {
        this.wurAddress = wurAddress;
    }

    public String getWurGpsLat() {
        return wurGpsLat;
    }

    public void setWurGpsLat(String wurGpsLat) {
        this.wurGpsLat = wurGpsLat;
    }

    public String getWurGpsLon() {
        return wurGpsLon;
    }

    public void setWurGpsLon(String wurGpsLon) {
        this.wurGpsLon = wurGpsLon;
    }

    public String getWurDetail() {
        return wurDetail;
    }

    public void setWurDetail(String wurDetail) {
        this.wurDetail = wurDetail;
    }
}
