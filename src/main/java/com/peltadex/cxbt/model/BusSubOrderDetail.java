/*
 * Holds one order detail record as Serializable strings: its cord id and order code, time unit, AM
 * and PM shifts, month, QR code, current price, time dates, status, creation time and start and
 * end stations. Every member only stores or returns a field. No value is parsed, checked or given
 * a default, so each is null until its setter runs.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 公交订单详情
 */
public class BusSubOrderDetail implements Serializable {
    String cordUid;
    String ordCode;
    String cordTimeUnit;
    String amShift;
    String pmShift;
    String cordMonth;
    /**
     * cordQrcode is held as an opaque string; this class neither builds nor reads its contents.
     */
    String cordQrcode;
    /**
     * The price is text, so comparing or adding prices needs parsing first. String order does not
     * follow numeric order: "10" sorts before "9".
     */
    String cordCurrentPrice;
    String cordTimeDates;
    String cordStatus;
    /**
     * cordCreatetime is likewise text, and no format is enforced here.
     */
    String cordCreatetime;
    String startStation;
    String endStation;

    public String getCordUid() {
        return cordUid;
    }

    public void setCordUid(String cordUid) {
        this.cordUid = cordUid;
    }

    public String getOrdCode() {
        return ordCode;
    }

    public void setOrdCode(String ordCode) {
        this.ordCode = ordCode;
    }

    public String getCordTimeUnit() {
        return cordTimeUnit;
    }

    public void setCordTimeUnit(String cordTimeUnit) {
        this.cordTimeUnit = cordTimeUnit;
    }

    public String getAmShift() {
        return amShift;
    }

    public void setAmShift(String amShift) {
        this.amShift = amShift;
    }

    public String getPmShift() {
        return pmShift;
    }

    public void setPmShift(String pmShift) {
        this.pmShift = pmShift;
    }

    public String getCordMonth() {
        return cordMonth;
    }

    public void setCordMonth(String cordMonth) {
        this.cordMonth = cordMonth;
    }

    public String getCordQrcode() {
        return cordQrcode;
    }

    public void setCordQrcode(String cordQrcode) {
        this.cordQrcode = cordQrcode;
    }

    public String getCordCurrentPrice() {
        return cordCurrentPrice;
    }

    public void setCordCurrentPrice(String cordCurrentPrice) {
        this.cordCurrentPrice = cordCurrentPrice;
    }

    public String getCordTimeDates() {
        return cordTimeDates;
    }

    public void setCordTimeDates(String cordTimeDates) {
        this.cordTimeDates = cordTimeDates;
    }

    public String getCordStatus() {
        return cordStatus;
    }

    public void setCordStatus(String cordStatus) {
        this.cordStatus = cordStatus;
    }

    public String getCordCreatetime() {
        return cordCreatetime;
    }

    public void setCordCreatetime(String cordCreatetime) {
        this.cordCreatetime = cordCreatetime;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

}
