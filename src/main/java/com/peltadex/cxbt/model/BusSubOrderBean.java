/*
 * Carries a subscription order's choices as Serializable strings: amSft and pmSft, a month, a time
 * unit, a ticket number and time days. Counts such as ticketNum are text, not numbers, so any
 * arithmetic needs parsing first. Nothing here validates the values or gives them defaults.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class BusSubOrderBean implements Serializable {
    String amSft;
    String pmSft;
    String month;
    String timeUnit;
    String ticketNum;
    String timeDays;

    public String getAmSft() {
        return amSft;
    }

    public void setAmSft(String amSft) {
        this.amSft = amSft;
    }

    public String getPmSft() {
        return pmSft;
    }

    public void setPmSft(String pmSft) {
        this.pmSft = pmSft;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getTimeDays() {
        return timeDays;
    }

    public void setTimeDays(String timeDays) {
        this.timeDays = timeDays;
    }

}
