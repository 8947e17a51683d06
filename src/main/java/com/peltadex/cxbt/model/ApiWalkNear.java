/*
 * Serializable result for a nearby-walkers view: one ApiWalkMyInfo for the current user's steps,
 * rank and image, and a list of ApiWalkNearInfo entries each with user fields, a step count and a
 * GPS position. Both nested classes are inner (non-static), so each instance needs and keeps a
 * reference to an enclosing ApiWalkNear. Accessors only store and return values; the list is
 * neither copied nor null-checked.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

public class ApiWalkNear implements Serializable {
    ApiWalkMyInfo myInfo;
    List<ApiWalkNearInfo> list;

    public ApiWalkMyInfo getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(ApiWalkMyInfo myInfo) {
        this.myInfo = myInfo;
    }

    public List<ApiWalkNearInfo> getList() {
        return list;
    }

    public void setList(List<ApiWalkNearInfo> list) {
        this.list = list;
    }

    /**
     * Inner class, so creation needs an outer instance (near.new ApiWalkMyInfo()) and serializing
     * it carries that outer object along.
     */
    public class ApiWalkMyInfo implements Serializable{
        /**
         * Step count is an int, while rank is a string; an unset step reads as 0.
         */
        int wkrStep;
        String wkrRank;
        String usrImage;

        public int getWkrStep() {
            return wkrStep;
        }

        public void setWkrStep(int wkrStep) {
            this.wkrStep = wkrStep;
        }

        public String getWkrRank() {
            return wkrRank;
        }

        public void setWkrRank(String wkrRank) {
            this.wkrRank = wkrRank;
        }

        public String getUsrImage() {
            return usrImage;
        }

        public void setUsrImage(String usrImage) {
            this.usrImage = usrImage;
        }
    }

    /**
     * Inner class with the same outer-instance rule as ApiWalkMyInfo; each list entry points back
     * to its ApiWalkNear.
     */
    public class ApiWalkNearInfo implements Serializable{
        String usrUid;
        String usrUsername;
        String usrNickname;
        String usrSex;
        String usrAge;
        String usrImage;
        int wkrStep;
        /**
         * Latitude and longitude are primitive doubles, so an entry never given a position reports
         * 0.0, 0.0 rather than null; callers cannot tell that apart from a real point at those
         * coordinates.
         */
        double wkrGpsLat;
        double wkrGpsLon;

        public String getUsrUid() {
            return usrUid;
        }

        public void setUsrUid(String usrUid) {
            this.usrUid = usrUid;
        }

        public int getWkrStep() {
            return wkrStep;
        }

        public void setWkrStep(int wkrStep) {
            this.wkrStep = wkrStep;
        }

        public double getWkrGpsLat() {
            return wkrGpsLat;
        }

        public void setWkrGpsLat(double wkrGpsLat) {
            this.wkrGpsLat = wkrGpsLat;
        }

        public double getWkrGpsLon() {
            return wkrGpsLon;
        }

        public void setWkrGpsLon(double wkrGpsLon) {
            this.wkrGpsLon = wkrGpsLon;
        }

        public String getUsrUsername() {
            return usrUsername;
        }

        public void setUsrUsername(String usrUsername) {
            this.usrUsername = usrUsername;
        }

        public String getUsrNickname() {
            return usrNickname;
        }

        public void setUsrNickname(String usrNickname) {
            this.usrNickname = usrNickname;
        }

        public String getUsrSex() {
            return usrSex;
        }

        public void setUsrSex(String usrSex) {
            this.usrSex = usrSex;
        }

        public String getUsrAge() {
            return usrAge;
        }

        public void setUsrAge(String usrAge) {
            this.usrAge = usrAge;
        }

        public String getUsrImage() {
            return usrImage;
        }

        public void setUsrImage(String usrImage) {
            this.usrImage = usrImage;
        }
    }
}
