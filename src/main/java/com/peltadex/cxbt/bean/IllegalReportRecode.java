/*
 * Holds a report listing: a total count plus a list of items, each an IllegalReportRecodeItem with
 * id, title, place, GPS position, detail and creation date. total and list are set separately, so
 * total is not kept equal to list.size(), and list stays null until setList is called. The outer
 * class and the item class are both Serializable.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IllegalReportRecode implements Serializable {

    int total;
    /**
     * getList hands out this same ArrayList, so adding to or removing from the returned list
     * changes this object.
     */
    ArrayList<IllegalReportRecodeItem> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<IllegalReportRecodeItem> getList() {
        return list;
    }

    public void setList(ArrayList<IllegalReportRecodeItem> list) {
        this.list = list;
    }

    /**
     * The item class is a non-static inner class. Each item therefore holds a reference to an
     * enclosing IllegalReportRecode, and outside that class it is built with recode.new
     * IllegalReportRecodeItem().
     */
    public class IllegalReportRecodeItem implements Serializable {

        String wurUid;
        String wurTitle;
        String wurProvince;
        String wurCity;
        String wurDistrict;
        String wurAddress;
        /**
         * The latitude field and its accessors are named wuGpsLat, while longitude uses the wur
         * prefix, so code reading an item calls getWuGpsLat.
         */
        String wuGpsLat;
        String wurGpsLon;
        String wurDetail;
        /**
         * createDate is the only timestamp on an item and is held as text in whatever format was
         * set.
         */
        String createDate;

        public String getWurUid() {
            return wurUid;
        }

        public void setWurUid(String wurUid) {
            this.wurUid = wurUid;
        }

        public String getWurTitle() {
            return wurTitle;
        }

        public void setWurTitle(String wurTitle) {
            this.wurTitle = wurTitle;
        }

        public String getWurProvince() {
            return wurProvince;
        }

        public void setWurProvince(String wurProvince) {
            this.wurProvince = wurProvince;
        }

        public String getWurCity() {
            return wurCity;
        }

        public void setWurCity(String wurCity) {
            this.wurCity = wurCity;
        }

        public String getWurDistrict() {
            return wurDistrict;
        }

        public void setWurDistrict(String wurDistrict) {
            this.wurDistrict = wurDistrict;
        }

        public String getWurAddress() {
            return wurAddress;
        }

        public void setWurAddress(String wurAddress) {
            this.wurAddress = wurAddress;
        }

        public String getWuGpsLat() {
            return wuGpsLat;
        }

        public void setWuGpsLat(String wuGpsLat) {
            this.wuGpsLat = wuGpsLat;
        }

        public String getWurGpsLon() {
            return wurGpsLon;
        }

        public void setWurGpsLon(String wurGpsLon) {
            this.wurGpsLon = wurGpsLon;
        }

        public String getWurDetail() {
            return wurDetail;
        }

        public void setWurDetail(String wurDetail) {
            this.wurDetail = wurDetail;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
