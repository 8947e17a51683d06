/*
 * Serializable order summary of five strings: id, original price, cut price, status and creation
 * date. It holds no logic; prices and date are not parsed or validated here.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiOrderBean implements Serializable {

    String fordUid;
    /**
     * Both prices stay as text; comparing or subtracting them needs conversion by the caller.
     */
    String fordOriginalPrice;
    String fordCutPrice;
    String fordStatus;
    String createDate;

    public String getFordUid() {
        return fordUid;
    }

    public void setFordUid(String fordUid) {
        this.fordUid = fordUid;
    }

    public String getFordOriginalPrice() {
        return fordOriginalPrice;
    }

    public void setFordOriginalPrice(String fordOriginalPrice) {
        this.fordOriginalPrice = fordOriginalPrice;
    }

    public String getFordCutPrice() {
        return fordCutPrice;
    }

    public void setFordCutPrice(String fordCutPrice) {
        this.fordCutPrice = fordCutPrice;
    }

    public String getFordStatus() {
        return fordStatus;
    }

    public void setFordStatus(String fordStatus) {
        this.fordStatus = fordStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
