/*
 * Serializable holder for one card record: an id, a number, a total and a remaining balance (both
 * kept as text), a nested card-type object and a selection flag. It has no logic and does no
 * parsing; whatever fills it sets the values and reads them back through plain accessors.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiAddCardBean implements Serializable {

    String fcardUid;
    String fcardNum;
    String fcardBlanceTotal;
    String fcardBlanceRemain;
    /**
     * Java serialization of this bean succeeds only if ApiCardTypeBean is Serializable too, or
     * this field is null.
     */
    ApiCardTypeBean fcardType;
    /**
     * The field is named isSelected, but its accessors are isSelected()/setSelected(), so
     * bean-style property name is "selected"; defaults to false.
     */
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFcardUid() {
        return fcardUid;
    }

    public void setFcardUid(String fcardUid) {
        this.fcardUid = fcardUid;
    }

    public String getFcardNum() {
        return fcardNum;
    }

    public void setFcardNum(String fcardNum) {
        this.fcardNum = fcardNum;
    }

    public String getFcardBlanceTotal() {
        return fcardBlanceTotal;
    }

    public void setFcardBlanceTotal(String fcardBlanceTotal) {
        this.fcardBlanceTotal = fcardBlanceTotal;
    }

    public String getFcardBlanceRemain() {
        return fcardBlanceRemain;
    }

    public void setFcardBlanceRemain(String fcardBlanceRemain) {
        this.fcardBlanceRemain = fcardBlanceRemain;
    }

    public ApiCardTypeBean getFcardType() {
        return fcardType;
    }

    public void setFcardType(ApiCardTypeBean fcardType) {
        this.fcardType = fcardType;
    }
}
