/*
 * Holds a station photo record as six strings: a cbs name and picture URL, a latitude and
 * longitude, and a station name with its image URL. Unlike most of the models beside it, it does
 * not implement Serializable, and it does nothing beyond storing and returning these values.
 */
package com.peltadex.cxbt.model;

public class BusStationRealPhotoModel {
    String cbsName;
    String cbsPicurl;
    /**
     * Latitude and longitude stay as text; nothing here parses them.
     */
    String positionLat;
    String positionLon;
    String stationName;
    String stationImageUrl;

    public String getCbsName() {
        return cbsName;
    }

    public void setCbsName(String cbsName) {
        this.cbsName = cbsName;
    }

    public String getCbsPicurl() {
        return cbsPicurl;
    }

    public void setCbsPicurl(String cbsPicurl) {
        this.cbsPicurl = cbsPicurl;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public void setPositionLat(String positionLat) {
        this.positionLat = positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }

    public void setPositionLon(String positionLon) {
        this.positionLon = positionLon;
    }

    public String getStationImageUrl() {
        return stationImageUrl;
    }

    public void setStationImageUrl(String stationImageUrl) {
        this.stationImageUrl = stationImageUrl;
    }

}
