/*
 * Holds a ticket search between two places on a given time, plus paging state and the loaded
 * results. The page counter, the last-page flag and the loading flag are only stored here; callers
 * advance and reset them around each load.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.bean.TicketBean;

import java.util.ArrayList;

public class ChepiaoListModel {

    private PlaceBean start = new PlaceBean();
    private PlaceBean end = new PlaceBean();
    private String time = "";

    /**
     * Starts at 0; reSetNowPage returns it there, and previousPage has no lower bound, so it can
     * go negative.
     */
    private int now_page = 0;
    private int per_per = 100;

    /**
     * Set by the caller and never changed by this class.
     */
    private boolean already_last = false;//是否已经最后一页
    private boolean isLoading = false;//正在加载

    private ArrayList<TicketBean> beans = new ArrayList<TicketBean>();

    public ChepiaoListModel() {
    }

    /**
     * Stores the given references as they are, with no null check.
     */
    public void initQueryInfo(PlaceBean starts, PlaceBean end, String time) {
        this.start = starts;
        this.end = end;
        this.time = time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setLoading(boolean isloading) {
        this.isLoading = isloading;
    }

    public boolean getIsAlreadyLast() {
        return this.already_last;
    }

    public void setAlreadyLast(boolean tag) {
        this.already_last = tag;
    }

    public int getNowPage() {
        return now_page;
    }

    public void reSetNowPage() {
        this.now_page = 0;
    }

    public void nextPage() {
        this.now_page++;
    }

    public void previousPage() {
        this.now_page--;
    }

    public ArrayList<TicketBean> getBeans() {
        return beans;
    }

    /**
     * Replaces the list reference rather than copying into the current list, so later changes to
     * the caller's list show here.
     */
    public void setBeans(ArrayList<TicketBean> beans) {
        this.beans = beans;
    }

    public PlaceBean getStart() {
        return start;
    }

    public void setStart(PlaceBean start) {
        this.start = start;
    }

    public PlaceBean getEnd() {
        return end;
    }

    public void setEnd(PlaceBean end) {
        this.end = end;
    }

    public String getTime() {
        return time;
    }
}
