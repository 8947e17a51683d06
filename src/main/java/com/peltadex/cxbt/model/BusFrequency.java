/*
 * Serializable view of one bus shift: number, times, ticket counts, stations, month, status and UI
 * flags for selection and expansion, plus a lazily set list of stop entries. The two-argument
 * constructor fills only the shift number, the two times and the ticket count from one shift of an
 * ApiBeanBusSubDetail; every other field stays null or false until its setter runs.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

public class BusFrequency implements Serializable {

    String sftUid;
    String sftNo;
    String startTime;
    String endTime;
    String cblTicketNum;
    boolean isSelected;
    String startStation;
    String endStation;
    String month;
    String ticketNum;

    public BusFrequency() {
    }

    // i == 0 takes the morning shift, anything else the afternoon shift
    public BusFrequency(int i, ApiBeanBusSubDetail apiBeanBusSubDetail) {
        // Every branch assigns ss, so it can be null only when the chosen shift getter returns
        // null, and then the next dereference throws NullPointerException, as does a null
        // apiBeanBusSubDetail.
        ApiBeanBusSubLine ss = null;
        if (i == 0) {
            ss = apiBeanBusSubDetail.getAmSft();
        } else {
            ss = apiBeanBusSubDetail.getPmSft();
        }
        this.sftNo = ss.getSftNo();
        this.startTime = ss.getSftStartTime();
        this.endTime = ss.getSftEndTime();
        // The shift's ticket count goes into cblTicketNum; the separate ticketNum field is not set
        // here and stays null. Example: i = 1 with a pm shift whose ticket count is "30" gives
        // cblTicketNum "30" and ticketNum null.
        this.cblTicketNum = ss.getTicketNum();
    }

    /**
     * UI expansion flag, false until setOpen is called; the constructor leaves it untouched.
     */
    boolean isOpen;

    public String getLoadStationsState() {
        return loadStationsState;
    }

    public void setLoadStationsState(String loadStationsState) {
        this.loadStationsState = loadStationsState;
    }

    /**
     * A free-form status string for loading the stop list; this class sets no value for it and
     * checks none.
     */
    String loadStationsState;
    /**
     * Null until setStations is called; the list is stored as given, not copied.
     */
    List<BusFrequencyStationBean> stations;

    public List<BusFrequencyStationBean> getStations() {
        return stations;
    }

    public void setStations(List<BusFrequencyStationBean> stations) {
        this.stations = stations;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSftUid() {
        return sftUid;
    }

    public void setSftUid(String sftUid) {
        this.sftUid = sftUid;
    }

    public String getSftNo() {
        return sftNo;
    }

    public void setSftNo(String sftNo) {
        this.sftNo = sftNo;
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

    public String getCblTicketNum() {
        return cblTicketNum;
    }

    public void setCblTicketNum(String cblTicketNum) {
        this.cblTicketNum = cblTicketNum;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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

    /**
     * Declared last but an ordinary field like the rest; the constructor never sets it, so it is
     * null until setSftStatus runs.
     */
    String sftStatus;

    public String getSftStatus() {
        return sftStatus;
    }

    public void setSftStatus(String sftStatus) {
        this.sftStatus = sftStatus;
    }
}
