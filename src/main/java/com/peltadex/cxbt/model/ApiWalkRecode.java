/*
 * Serializable record of a user image plus two int values for steps and rank, with plain
 * accessors.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiWalkRecode implements Serializable {

    /**
     * wkrStep : 发布者走的步数
     * wkrRank : 发布者的排名
     */
    String usrImage;
    /**
     * Both values are ints here, whereas ApiWalkInfoDetail.WalkDetail keeps step and rank as
     * strings; unset they read as 0.
     */
    int wkrStep;
    int wkrRank;

    public String getUsrImage() {
        return usrImage;
    }

    public void setUsrImage(String usrImage) {
        this.usrImage = usrImage;
    }

    public int getWkrStep() {
        return wkrStep;
    }

    public void setWkrStep(int wkrStep) {
        this.wkrStep = wkrStep;
    }

    public int getWkrRank() {
        return wkrRank;
    }

    public void setWkrRank(int wkrRank) {
        this.wkrRank = wkrRank;
    }
}
