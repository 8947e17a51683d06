/*
 * Serializable pair of strings, card number and card type, with plain accessors; unlike
 * ApiAddCardBean, the type here is text rather than an object.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiAddCardQuery implements Serializable {

    String fcardNum;
    String fcardType;

    public String getFcardNum() {
        return fcardNum;
    }

    public void setFcardNum(String fcardNum) {
        this.fcardNum = fcardNum;
    }

    public String getFcardType() {
        return fcardType;
    }

    public void setFcardType(String fcardType) {
        this.fcardType = fcardType;
    }
}
