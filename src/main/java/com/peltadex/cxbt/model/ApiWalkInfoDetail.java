/*
 * Serializable wrapper for walking data: one WalkDetail with step, rank, calorie, user and like
 * fields, and a list of WalkMyRecode entries, each a step count paired with a week string. Both
 * nested types are inner (non-static) classes, so each of their instances is bound to an outer
 * ApiWalkInfoDetail instance. No method computes anything; the accessors only store and return
 * values, and the list is kept as given, neither copied nor checked for null.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

public class ApiWalkInfoDetail implements Serializable {
    WalkDetail detail;
    List<WalkMyRecode> list;

    public WalkDetail getDetail() {
        return detail;
    }

    public void setDetail(WalkDetail detail) {
        this.detail = detail;
    }

    public List<WalkMyRecode> getList() {
        return list;
    }

    public void setList(List<WalkMyRecode> list) {
        this.list = list;
    }

    /**
     * Being non-static, this class can be created only through an outer instance, as outer.new
     * WalkDetail(); serializing it also serializes that enclosing ApiWalkInfoDetail.
     */
    public class WalkDetail implements Serializable {
        /**
         * Step, rate, rank and calorie values are all strings here, while WalkMyRecode keeps its
         * step as an int.
         */
        String wkrStep;
        String rate;
        String wkrRank;
        String wkrCalorie;
        String usrUid;
        String usrUsername;
        String usrNickname;
        String usrSex;
        String usrAge;
        String usrImage;
        String totalLike;
        /**
         * The accessors isLike()/setLike() give the bean property name "like" even though the
         * field is isLike; defaults to false.
         */
        boolean isLike;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getWkrStep() {
            return wkrStep;
        }

        public void setWkrStep(String wkrStep) {
            this.wkrStep = wkrStep;
        }

        public String getWkrRank() {
            return wkrRank;
        }

        public void setWkrRank(String wkrRank) {
            this.wkrRank = wkrRank;
        }

        public String getWkrCalorie() {
            return wkrCalorie;
        }

        public void setWkrCalorie(String wkrCalorie) {
            this.wkrCalorie = wkrCalorie;
        }

        public String getUsrUid() {
            return usrUid;
        }

        public void setUsrUid(String usrUid) {
            this.usrUid = usrUid;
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

        public String getTotalLike() {
            return totalLike;
        }

        public void setTotalLike(String totalLike) {
            this.totalLike = totalLike;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }
    }


    /**
     * Also an inner class: each entry holds an implicit reference to its outer ApiWalkInfoDetail,
     * and it can be built only through one.
     */
    public class WalkMyRecode implements Serializable {
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        int step;
        String week;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }

}
