/*
 * Holds one passenger: an id, the owning user's id, name, phone, certificate type and number,
 * creation date, and a ticket type int. The id field psgUid is exposed as getId/setId, and isNull
 * uses it to tell a passenger without an id from one that has one.
 */
package com.peltadex.cxbt.bean;

import android.text.TextUtils;

public class PassengerBean {

    private String psgUid;
    private String usrUid;
    private String psgName;
    private String psgPhone;
    private String psgCertType;
    private String psgCertNum;
    private String createDate;
    /**
     * tikTYPE is 0 until setTikTYPE assigns another value.
     */
    private int tikTYPE = 0;

    /**
     * Named getId, but returns psgUid.
     */
    public String getId() {
        return psgUid;
    }

    public void setId(String id) {
        this.psgUid = id;
    }

    public String getUsrUid() {
        return usrUid;
    }

    public void setUsrUid(String usrUid) {
        this.usrUid = usrUid;
    }

    public String getPsgName() {
        return psgName;
    }

    public void setPsgName(String psgName) {
        this.psgName = psgName;
    }

    public String getPsgPhone() {
        return psgPhone;
    }

    public void setPsgPhone(String psgPhone) {
        this.psgPhone = psgPhone;
    }

    public String getPsgCertType() {
        return psgCertType;
    }

    public void setPsgCertType(String psgCertType) {
        this.psgCertType = psgCertType;
    }

    public String getPsgCertNum() {
        return psgCertNum;
    }

    public void setPsgCertNum(String psgCertNum) {
        this.psgCertNum = psgCertNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getTikTYPE() {
        return tikTYPE;
    }

    public void setTikTYPE(int tikTYPE) {
        this.tikTYPE = tikTYPE;
    }
    /**
     * Returns true when psgUid is null or empty, as judged by TextUtils.isEmpty: "" gives true and
     * "p1" gives false. No other field is looked at.
     */
    public boolean isNull(){
        return !TextUtils.isEmpty(psgUid)?false:true;
    }
}
