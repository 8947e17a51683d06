/*
 * Serializable purchase-plan option: id, name, a period length with a separate unit string, a
 * discount and a UI selection flag, with plain accessors and no logic.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiBuyPlanBean implements Serializable {

    String fbpUid;
    String fbpName;
    /**
     * The period is an int while its unit is a separate string, so the value means nothing without
     * fbpPeriodUnit.
     */
    int fbpPeriod;
    String fbpPeriodUnit;
    boolean isSelected;
    /**
     * A float that stays 0.0 until set; the bean does not check its range.
     */
    float fbpDiscount;

    public float getFbpDiscount() {
        return fbpDiscount;
    }

    public void setFbpDiscount(float fbpDiscount) {
        this.fbpDiscount = fbpDiscount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFbpUid() {
        return fbpUid;
    }

    public void setFbpUid(String fbpUid) {
        this.fbpUid = fbpUid;
    }

    public String getFbpName() {
        return fbpName;
    }

    public void setFbpName(String fbpName) {
        this.fbpName = fbpName;
    }

    public int getFbpPeriod() {
        return fbpPeriod;
    }

    public void setFbpPeriod(int fbpPeriod) {
        this.fbpPeriod = fbpPeriod;
    }

    public String getFbpPeriodUnit() {
        return fbpPeriodUnit;
    }

    public void setFbpPeriodUnit(String fbpPeriodUnit) {
        this.fbpPeriodUnit = fbpPeriodUnit;
    }
}
