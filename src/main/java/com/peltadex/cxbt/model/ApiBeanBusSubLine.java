/*
 * One shift of a bus subscription: shift number, start and end time, ticket count and two prices,
 * all as strings. BusFrequency copies the number, the two times and the ticket count out of it,
 * but neither price.
 */
package com.peltadex.cxbt.model;

public class ApiBeanBusSubLine {

    private String sftNo;
    private String sftStartTime;
    private String sftEndTime;
    private String ticketNum;
    private String oPrice;
    private String cPrice;

    public String getSftNo() {
        return sftNo;
    }

    public void setSftNo(String sftNo) {
        this.sftNo = sftNo;
    }

    public String getSftStartTime() {
        return sftStartTime;
    }

    public void setSftStartTime(String sftStartTime) {
        this.sftStartTime = sftStartTime;
    }

    public String getSftEndTime() {
        return sftEndTime;
    }

    public void setSftEndTime(String sftEndTime) {
        this.sftEndTime = sftEndTime;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    /**
     * The accessor keeps the field's lowercase first letter (getoPrice, not getOPrice); renaming
     * it changes the method name every caller uses.
     */
    public String getoPrice() {
        return oPrice;
    }

    public void setoPrice(String oPrice) {
        this.oPrice = oPrice;
    }

    public String getcPrice() {
        return cPrice;
    }

    public void setcPrice(String cPrice) {
        this.cPrice = cPrice;
    }
}
