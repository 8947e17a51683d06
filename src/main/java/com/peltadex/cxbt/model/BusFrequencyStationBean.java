/*
 * Serializable stop entry of three strings, an id, a name and a time, with plain accessors.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class BusFrequencyStationBean implements Serializable {

    String cbsUid;
    String cbsName;
    /**
     * The time is kept as unparsed text, so ordering stops by it is lexical unless the caller
     * converts it.
     */
    String stationTime;

    public String getCbsUid() {
        return cbsUid;
    }

    public void setCbsUid(String cbsUid) {
        this.cbsUid = cbsUid;
    }

    public String getCbsName() {
        return cbsName;
    }

    public void setCbsName(String cbsName) {
        this.cbsName = cbsName;
    }

    public String getStationTime() {
        return stationTime;
    }

    public void setStationTime(String stationTime) {
        this.stationTime = stationTime;
    }
}
