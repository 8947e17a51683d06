/*
 * Serializable set of four string fields for a walk record: steps, calories, latitude and
 * longitude, with plain accessors and no conversion.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiWalkRecodeQueryBean implements Serializable {

    /**
     * wkrStep : 步数
     * wkrCalorie : 卡路里
     * wkrGpsLat : gps纬度
     * wkrGpsLon : gps经度
     */
    String wkrStep;
    String wkrCalorie;
    /**
     * The coordinates are strings here, unlike the double fields in ApiWalkNear.ApiWalkNearInfo,
     * so numbers must be turned into text before they are set.
     */
    String wkrGpsLat;
    String wkrGpsLon;

    public String getWkrStep() {
        return wkrStep;
    }

    public void setWkrStep(String wkrStep) {
        this.wkrStep = wkrStep;
    }

    public String getWkrCalorie() {
        return wkrCalorie;
    }

    public void setWkrCalorie(String wkrCalorie) {
        this.wkrCalorie = wkrCalorie;
    }

    public String getWkrGpsLat() {
        return wkrGpsLat;
    }

    public void setWkrGpsLat(String wkrGpsLat) {
        this.wkrGpsLat = wkrGpsLat;
    }

    public String getWkrGpsLon() {
        return wkrGpsLon;
    }

    public void setWkrGpsLon(String wkrGpsLon) {
        this.wkrGpsLon = wkrGpsLon;
    }
}
