/*
 * Serializable holder for one flight: id, airline, origin and destination, start and end times,
 * flight code and type, and both airports. Every field is a package-private String with a plain
 * getter and setter. Times are kept as text; nothing here parses them, so ordering or comparing
 * them is the caller's job.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class PlaneModel implements Serializable {
    String maUid;// 编号
    String maAirline;// 航空公司
    String maFlyFrom;// 起飞地点
    String maFlyTo;// 到达地点
    /**
     * Any format is accepted; no check ties it to maStarttime.
     */
    String maEndtime;// 到达时间
    String maStarttime;// 起飞时间
    /**
     * Stored as given, with no check on the code.
     */
    String maFlightcode;// 航班号
    String maFlighttype;// 航班类型
    String maStartAirport;// 起飞机场
    String maEndAirport;// 到达机场

    public String getMaUid() {
        return maUid;
    }

    public void setMaUid(String maUid) {
        this.maUid = maUid;
    }

    public String getMaAirline() {
        return maAirline;
    }

    public void setMaAirline(String maAirline) {
        this.maAirline = maAirline;
    }

    public String getMaFlyFrom() {
        return maFlyFrom;
    }

    public void setMaFlyFrom(String maFlyFrom) {
        this.maFlyFrom = maFlyFrom;
    }

    public String getMaFlyTo() {
        return maFlyTo;
    }

    public void setMaFlyTo(String maFlyTo) {
        this.maFlyTo = maFlyTo;
    }

    public String getMaEndtime() {
        return maEndtime;
    }

    public void setMaEndtime(String maEndtime) {
        this.maEndtime = maEndtime;
    }

    public String getMaStarttime() {
        return maStarttime;
    }

    public void setMaStarttime(String maStarttime) {
        this.maStarttime = maStarttime;
    }

    public String getMaFlightcode() {
        return maFlightcode;
    }

    public void setMaFlightcode(String maFlightcode) {
        this.maFlightcode = maFlightcode;
    }

    public String getMaFlighttype() {
        return maFlighttype;
    }

    public void setMaFlighttype(String maFlighttype) {
        this.maFlighttype = maFlighttype;
    }

    public String getMaStartAirport() {
        return maStartAirport;
    }

    public void setMaStartAirport(String maStartAirport) {
        this.maStartAirport = maStartAirport;
    }

    public String getMaEndAirport() {
        return maEndAirport;
    }

    public void setMaEndAirport(String maEndAirport) {
        this.maEndAirport = maEndAirport;
    }
}
