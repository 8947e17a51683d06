/*
 * Holds two Serializable lists of time strings, one for AM and one for PM. Both are null until
 * set, and the setters store the given lists as they are.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

public class BusSubTimeConfig implements Serializable {

    List<String> amTimes;
    List<String> pmTimes;

    public List<String> getAmTimes() {
        return amTimes;
    }

    public void setAmTimes(List<String> amTimes) {
        this.amTimes = amTimes;
    }

    public List<String> getPmTimes() {
        return pmTimes;
    }

    public void setPmTimes(List<String> pmTimes) {
        this.pmTimes = pmTimes;
    }

}
