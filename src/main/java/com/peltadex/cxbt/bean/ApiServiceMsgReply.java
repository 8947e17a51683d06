/*
 * Holds one reply of the kind kept in ApiBeanServiceMsg's reply list: an id, message text and
 * creation date, all strings set and read with no checks or conversion.
 */
package com.peltadex.cxbt.bean;

public class ApiServiceMsgReply {
    private String hrUid;
    private String hrMessage;
    private String createDate;

    public String getHrUid() {
        return hrUid;
    }
    public void setHrUid(String hrUid) {
        this.hrUid = hrUid;
    }
    public String getHrMessage() {
        return hrMessage;
    }
    public void setHrMessage(String hrMessage) {
        this.hrMessage = hrMessage;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
