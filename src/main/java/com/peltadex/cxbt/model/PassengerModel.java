/*
 * Serializable holder for one record's number, type, start and stop stations, start time, full
 * price and uid, each kept as a string. Every field is a String, so the whole object serializes
 * with default Java serialization.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class PassengerModel implements Serializable {

    /**
     * Fields are package-private, so classes in this package can set them without the setters.
     */
    String mbNum;// 订单ID
    String mbType;// 订单类型
    String mbStartstation;// 开始站点
    String mbStopstation;// 结束站点
    /**
     * Stored as given; nothing here parses or checks the time format.
     */
    String mbStarttime;// 开始时间
    /**
     * Kept as text; callers must parse it before any arithmetic.
     */
    String mbFullPrice;// 票价
    String mbUid;

    public String getMbUid() {
        return mbUid;
    }

    public void setMbUid(String mbUid) {
        this.mbUid = mbUid;
    }

    public String getMbNum() {
        return mbNum;
    }

    public void setMbNum(String mbNum) {
        this.mbNum = mbNum;
    }

    public String getMbType() {
        return mbType;
    }

    public void setMbType(String mbType) {
        this.mbType = mbType;
    }

    public String getMbStartstation() {
        return mbStartstation;
    }

    public void setMbStartstation(String mbStartstation) {
        this.mbStartstation = mbStartstation;
    }

    public String getMbStarttime() {
        return mbStarttime;
    }

    public void setMbStarttime(String mbStarttime) {
        this.mbStarttime = mbStarttime;
    }

    public String getMbFullPrice() {
        return mbFullPrice;
    }

    public void setMbFullPrice(String mbFullPrice) {
        this.mbFullPrice = mbFullPrice;
    }

    public String getMbStopstation() {
        return mbStopstation;
    }

    public void setMbStopstation(String mbStopstation) {
        this.mbStopstation = mbStopstation;
    }
    
    
    

}
