/*
 * Holds three strings, a number and two station names, with getters and setters.
 */
package com.peltadex.cxbt.model;

public class SpecificSoonModel {
    /**
     * Kept as text; callers must parse it before using it as a number.
     */
    String deviationNum;
    String stateStation;
    String endStation;

    public String getStateStation() {
        return stateStation;
    }

    public void setStateStation(String stateStation) {
        this.stateStation = stateStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getDeviationNum() {
        return deviationNum;
    }

    public void setDeviationNum(String deviationNum) {
        this.deviationNum = deviationNum;
    }

}
