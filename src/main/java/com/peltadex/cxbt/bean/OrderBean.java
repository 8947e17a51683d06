/*
 * Holds one ticket order record with the same String fields as ChepiaoOrderBean plus tkEndtime,
 * and it is Serializable, so it can be passed whole wherever Java serialization is used. Most
 * accessors use upper-case names with underscores, such as getUSR_UID for usrUid, while the tkUid
 * and ordCode accessors keep camel case. JavaBeans-style introspection therefore derives property
 * names such as USR_UID from these accessors, not usrUid. Setters store values as given, and
 * nothing is validated or derived.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

	private String tkUid;// 车票ID
	private String usrUid;// 用户id,
	private String usrUsername;// 用户名称,
	private String tkCreatetime;// 创建时间,
	private String ordUid;// 订单ID,
	private String tkStatus;// 订单状态,
	private String startName;// 起始车站,
	private String endName;// 终点站,
	private String tkDrivedate;// 发车日期,
	private String tkDeparturetime;// 发车时间,
	private String tkFullfare;// 全价票价,
	/**
	 * Counts and fares are text. For example, tkFulltickets "2" and tkFullfare "30" give 60 only
	 * after both are parsed, and tkTicketprice is not computed from them.
	 */
	private String tkFulltickets;// 全价票张数,
	private String tkHalffare;// 半价票票价,
	private String tkHalftickets;// 半价票张数,
	private String tkFreeticketno;// 免票张数,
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
	private String createDate;// 创建日期,
	private String modifiedAt;// 修改日期,
	private String ordCode;
	/**
	 * tkEndtime is the only field not in ChepiaoOrderBean. It is declared last, but its accessors
	 * sit next to those for tkCreatetime.
	 */
	private String tkEndtime;

	/**
	 * tkUid keeps camel-case accessors, unlike most fields here, so its property name stays tkUid.
	 */
	public String getTkUid() {
		return tkUid;
	}

	public void setTkUid(String tkUid) {
		this.tkUid = tkUid;
	}

	public String getUSR_UID() {
		return usrUid;
	}

	/**
	 * These setters assign without "this." because each parameter name differs from its field
	 * name, for example uSR_UID and usrUid.
	 */
	public void setUSR_UID(String uSR_UID) {
		usrUid = uSR_UID;
	}

	public String getUSR_USERNAME() {
		return usrUsername;
	}

	public void setUSR_USERNAME(String uSR_USERNAME) {
		usrUsername = uSR_USERNAME;
	}

	public String getTK_CREATETIME() {
		return tkCreatetime;
	}

	public void setTK_CREATETIME(String tK_CREATETIME) {
		tkCreatetime = tK_CREATETIME;
	}
	public String getTK_ENDTIME() {
		return tkEndtime;
	}

	public void setTK_ENDTIME(String tK_ENDTIME) {
		tkEndtime = tK_ENDTIME;
	}

	public String getORD_UID() {
		return ordUid;
	}

	public void setORD_UID(String oRD_UID) {
		ordUid = oRD_UID;
	}

	public String getTK_STATUS() {
		return tkStatus;
	}

	public void setTK_STATUS(String tK_STATUS) {
		tkStatus = tK_STATUS;
	}

	public String getSTART_NAME() {
		return startName;
	}

	public void setSTART_NAME(String sTART_NAME) {
		startName = sTART_NAME;
	}

	public String getEND_NAME() {
		return endName;
	}

	public void setEND_NAME(String eND_NAME) {
		endName = eND_NAME;
	}

	public String getTK_DRIVEDATE() {
		return tkDrivedate;
	}

	public void setTK_DRIVEDATE(String tK_DRIVEDATE) {
		tkDrivedate = tK_DRIVEDATE;
	}

	public String getTK_DEPARTURETIME() {
		return tkDeparturetime;
	}

	public void setTK_DEPARTURETIME(String tK_DEPARTURETIME) {
		tkDeparturetime = tK_DEPARTURETIME;
	}

	public String getTK_FULLFARE() {
		return tkFullfare;
	}

	public void setTK_FULLFARE(String tK_FULLFARE) {
		tkFullfare = tK_FULLFARE;
	}

	public String getTK_FULLTICKETS() {
		return tkFulltickets;
	}

	public void setTK_FULLTICKETS(String tK_FULLTICKETS) {
		tkFulltickets = tK_FULLTICKETS;
	}

	public String getTK_HALFFARE() {
		return tkHalffare;
	}

	public void setTK_HALFFARE(String tK_HALFFARE) {
		tkHalffare = tK_HALFFARE;
	}

	public String getTK_HALFTICKETS() {
		return tkHalftickets;
	}

	public void setTK_HALFTICKETS(String tK_HALFTICKETS) {
		tkHalftickets = tK_HALFTICKETS;
	}

	public String getTK_FREETICKETNO() {
		return tkFreeticketno;
	}

	public void setTK_FREETICKETNO(String tK_FREETICKETNO) {
		tkFreeticketno = tK_FREETICKETNO;
	}

	public String getTK_POLICYCOUNT() {
		return tkPolicycount;
	}

	public void setTK_POLICYCOUNT(String tK_POLICYCOUNT) {
		tkPolicycount = tK_POLICYCOUNT;
	}

	public String getTK_POLICYNO1() {
		return tkPolicyno1;
	}

	public void setTK_POLICYNO1(String tK_POLICYNO1) {
		tkPolicyno1 = tK_POLICYNO1;
	}

	public String getTK_POLICYNO2() {
		return tkPolicyno2;
	}

	public void setTK_POLICYNO2(String tK_POLICYNO2) {
		tkPolicyno2 = tK_POLICYNO2;
	}

	public String getTK_POLICYNO3() {
		return tkPolicyno3;
	}

	public void setTK_POLICYNO3(String tK_POLICYNO3) {
		tkPolicyno3 = tK_POLICYNO3;
	}

	public String getTK_TICKETPRICE() {
		return tkTicketprice;
	}

	public void setTK_TICKETPRICE(String tK_TICKETPRICE) {
		tkTicketprice = tK_TICKETPRICE;
	}

	public String getTK_BUYNAME() {
		return tkBuyname;
	}

	public void setTK_BUYNAME(String tK_BUYNAME) {
		tkBuyname = tK_BUYNAME;
	}

	public String getTK_BUYNUM() {
		return tkBuynum;
	}

	public void setTK_BUYNUM(String tK_BUYNUM) {
		tkBuynum = tK_BUYNUM;
	}

	public String getTK_BUYTEL() {
		return tkBuytel;
	}

	public void setTK_BUYTEL(String tK_BUYTEL) {
		tkBuytel = tK_BUYTEL;
	}

	public String getTK_SNO() {
		return tkSno;
	}

	public void setTK_SNO(String tK_SNO) {
		tkSno = tK_SNO;
	}

	public String getTK_SPWD() {
		return tkSpwd;
	}

	public void setTK_SPWD(String tK_SPWD) {
		tkSpwd = tK_SPWD;
	}

	public String getTK_SEATNUM() {
		return tkSeatnum;
	}

	public void setTK_SEATNUM(String tK_SEATNUM) {
		tkSeatnum = tK_SEATNUM;
	}

	public String getTK_SHIFT() {
		return tkShift;
	}

	public void setTK_SHIFT(String tK_SHIFT) {
		tkShift = tK_SHIFT;
	}

	/**
	 * CREATE_DATE and TK_CREATETIME read two separate fields, and neither setter touches the
	 * other.
	 */
	public String getCREATE_DATE() {
		return createDate;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		createDate = cREATE_DATE;
	}

	public String getMODIFIED_AT() {
		return modifiedAt;
	}

	public void setMODIFIED_AT(String mODIFIED_AT) {
		modifiedAt = mODIFIED_AT;
	}

	/**
	 * ordCode also keeps camel-case accessors, matching ChepiaoOrderBean's getOrdCode.
	 */
	public String getOrdCode() {
		return ordCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}

}
