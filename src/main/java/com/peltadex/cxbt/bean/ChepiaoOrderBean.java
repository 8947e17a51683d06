/*
 * Holds one ticket order as a flat record: ticket and order ids, user and buyer, route and
 * departure, fare and count pairs, up to three insurance numbers, seat and timestamps. Every
 * field, prices and counts included, is a String, so callers parse numbers themselves, and a null
 * means the field was never set. Setters store the value as given and getters return it unchanged;
 * no field is checked or derived from another. OrderBean carries the same fields plus an end time,
 * but it is Serializable and uses upper-case accessor names, so code moving data between the two
 * maps each accessor by hand.
 */
package com.peltadex.cxbt.bean;

public class ChepiaoOrderBean {

    /**
     * The ticket id and the order id are held apart; nothing here ties tkUid to ordUid or to
     * ordCode.
     */
    private String tkUid;// 车票ID
    private String usrUid;// 用户id,
    private String usrUsername;// 用户名称,
    /**
     * tkCreatetime and createDate are two independent time strings: setting one never updates the
     * other, and each keeps whatever format its setter was given.
     */
    private String tkCreatetime;// 创建时间,
    private String ordUid;// 订单ID,
    /**
     * Status is free text; no set of allowed values is enforced, so a comparison must match the
     * exact string stored.
     */
    private String tkStatus;// 订单状态,
    private String startName;// 起始车站,
    private String endName;// 终点站,
    private String tkDrivedate;// 发车日期,
    private String tkDeparturetime;// 发车时间,
    /**
     * Fares and counts come as pairs of strings. A total such as 2 full tickets at "30" plus 1
     * half ticket at "15" = 75 has to be worked out by parsing both, and nothing keeps
     * tkTicketprice equal to it.
     */
    private String tkFullfare;// 全价票价,
    private String tkFulltickets;// 全价票张数,
    private String tkHalffare;// 半价票票价,
    private String tkHalftickets;// 半价票张数,
    /**
     * Free tickets have a count only, with no matching fare field.
     */
    private String tkFreeticketno;// 免票张数,
    /**
     * There are three fixed slots for insurance numbers, and tkPolicycount is not checked against
     * how many of them are filled.
     */
    private String tkPolicycount;// 保险张数,
    private String tkPolicyno1;// 保险单号1,
    private String tkPolicyno2;// 保险单号2,
    private String tkPolicyno3;// 保险单号3,
    private String tkTicketprice;// 票价,
    private String tkBuyname;// 购票人,
    private String tkBuynum;// 购票人证件号,
    private String tkBuytel;// 购票人联系电话,
    private String tkSno;
    private String tkSpwd;// 网络购票密码,
    private String tkSeatnum;// 座位号,
    private String tkShift;
    /**
     * createDate and modifiedAt are plain strings; no setter here refreshes modifiedAt when
     * another field changes.
     */
    private String createDate;// 创建日期,
    private String modifiedAt;// 修改日期,
    private String ordCode;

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

    public String getTkCreatetime() {
        return tkCreatetime;
    }

    public void setTkCreatetime(String tkCreatetime) {
        this.tkCreatetime = tkCreatetime;
    }

    public String getOrdUid() {
        return ordUid;
    }

    public void setOrdUid(String ordUid) {
        this.ordUid = ordUid;
    }

    public String getTkStatus() {
        return tkStatus;
    }

    public void setTkStatus(String tkStatus) {
        this.tkStatus = tkStatus;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getTkDrivedate() {
        return tkDrivedate;
    }

    public void setTkDrivedate(String tkDrivedate) {
        this.tkDrivedate = tkDrivedate;
    }

    public String getTkDeparturetime() {
        return tkDeparturetime;
    }

    public void setTkDeparturetime(String tkDeparturetime) {
        this.tkDeparturetime = tkDeparturetime;
    }

    public String getTkFullfare() {
        return tkFullfare;
    }

    public void setTkFullfare(String tkFullfare) {
        this.tkFullfare = tkFullfare;
    }

    public String getTkFulltickets() {
        return tkFulltickets;
    }

    public void setTkFulltickets(String tkFulltickets) {
        this.tkFulltickets = tkFulltickets;
    }

    public String getTkHalffare() {
        return tkHalffare;
    }

    public void setTkHalffare(String tkHalffare) {
        this.tkHalffare = tkHalffare;
    }

    public String getTkHalftickets() {
        return tkHalftickets;
    }

    public void setTkHalftickets(String tkHalftickets) {
        this.tkHalftickets = tkHalftickets;
    }

    public String getTkFreeticketno() {
        return tkFreeticketno;
    }

    public void setTkFreeticketno(String tkFreeticketno) {
        this.tkFreeticketno = tkFreeticketno;
    }

    public String getTkPolicycount() {
        return tkPolicycount;
    }

    public void setTkPolicycount(String tkPolicycount) {
        this.tkPolicycount = tkPolicycount;
    }

    public String getTkPolicyno1() {
        return tkPolicyno1;
    }

    public void setTkPolicyno1(String tkPolicyno1) {
        this.tkPolicyno1 = tkPolicyno1;
    }

    public String getTkPolicyno2() {
        return tkPolicyno2;
    }

    public void setTkPolicyno2(String tkPolicyno2) {
        this.tkPolicyno2 = tkPolicyno2;
    }

    public String getTkPolicyno3() {
        return tkPolicyno3;
    }

    public void setTkPolicyno3(String tkPolicyno3) {
        this.tkPolicyno3 = tkPolicyno3;
    }

    public String getTkTicketprice() {
        return tkTicketprice;
    }

    public void setTkTicketprice(String tkTicketprice) {
        this.tkTicketprice = tkTicketprice;
    }

    public String getTkBuyname() {
        return tkBuyname;
    }

    public void setTkBuyname(String tkBuyname) {
        this.tkBuyname = tkBuyname;
    }

    public String getTkBuynum() {
        return tkBuynum;
    }

    public void setTkBuynum(String tkBuynum) {
        this.tkBuynum = tkBuynum;
    }

    public String getTkBuytel() {
        return tkBuytel;
    }

    public void setTkBuytel(String tkBuytel) {
        this.tkBuytel = tkBuytel;
    }

    public String getTkSno() {
        return tkSno;
    }

    public void setTkSno(String tkSno) {
        this.tkSno = tkSno;
    }

    public String getTkSpwd() {
        return tkSpwd;
    }

    public void setTkSpwd(String tkSpwd) {
        this.tkSpwd = tkSpwd;
    }

    public String getTkSeatnum() {
        return tkSeatnum;
    }

    public void setTkSeatnum(String tkSeatnum) {
        this.tkSeatnum = tkSeatnum;
    }

    public String getTkShift() {
        return tkShift;
    }

    public void setTkShift(String tkShift) {
        this.tkShift = tkShift;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getTkUid() {
        return tkUid;
    }

    public void setTkUid(String tkUid) {
        this.tkUid = tkUid;
    }

    public String getOrdCode() {
        return ordCode;
    }

    public void setOrdCode(String ordCode) {
        this.ordCode = ordCode;
    }
}
