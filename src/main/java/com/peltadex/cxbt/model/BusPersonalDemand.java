/*
 * Holds one rider's request as plain strings: start and end place names with their latitude and
 * longitude, line type, phone, a time window, buy options, usual traffic and a buy month. It is
 * Serializable and has only getters, setters and a value comparison. No field is parsed or
 * checked, so numeric text such as coordinates stays exactly as given.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 定制公交需求个人信息
 */
public class BusPersonalDemand implements Serializable {
    String startPosition;
    String sLat;
    String sLon;
    String endPosition;
    String eLat;
    String eLon;
    String lineType;
    String phone;
    String startTime;
    String endTime;
    String buyType;
    String usualTraffic;

    /**
     * buyMonth is the one field left out of equals, so two demands that differ only here compare
     * equal.
     */
    String buyMonth;

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getsLat() {
        return sLat;
    }

    public void setsLat(String sLat) {
        this.sLat = sLat;
    }

    public String getsLon() {
        return sLon;
    }

    public void setsLon(String sLon) {
        this.sLon = sLon;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String geteLat() {
        return eLat;
    }

    public void seteLat(String eLat) {
        this.eLat = eLat;
    }

    public String geteLon() {
        return eLon;
    }

    public void seteLon(String eLon) {
        this.eLon = eLon;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getUsualTraffic() {
        return usualTraffic;
    }

    public void setUsualTraffic(String usualTraffic) {
        this.usualTraffic = usualTraffic;
    }

    public String getBuyMonth() {
        return buyMonth;
    }

    public void setBuyMonth(String buyMonth) {
        this.buyMonth = buyMonth;
    }

    /**
     * Two demands match when every field except buyMonth agrees. startPosition, sLat, sLon,
     * endPosition, eLat, buyType and usualTraffic are compared by calling equals on this object's
     * own value, so those must be non-null on the receiver or the call throws
     * NullPointerException. The other five fields go through isSameString, which accepts nulls. A
     * null argument or one of another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof BusPersonalDemand) {
            BusPersonalDemand bus = (BusPersonalDemand) o;
            if (startPosition.equals(bus.startPosition)
                    && sLat.equals(bus.sLat) && sLon.equals(bus.sLon)
                    && endPosition.equals(bus.endPosition)
                    && eLat.equals(bus.eLat) && isSameString(eLon, bus.eLon)
                    && isSameString(lineType, bus.lineType)
                    && isSameString(phone, bus.phone)
                    && isSameString(startTime, bus.startTime)
                    && isSameString(endTime, bus.endTime)
                    && buyType.equals(bus.buyType)
                    && usualTraffic.equals(bus.usualTraffic)) {
                same = true;
            }
        }
        return same;
    }

    /**
     * Null-tolerant string match: two nulls count as equal, and one null against a value does not;
     * otherwise String.equals decides. For example, (null, null) is true, (null, "a") is false and
     * ("a", "a") is true.
     */
    private boolean isSameString(String s1, String s2) {
        return s1 == null && s2 == null || s1 != null && s2 != null
                && s1.equals(s2);
    }

}
