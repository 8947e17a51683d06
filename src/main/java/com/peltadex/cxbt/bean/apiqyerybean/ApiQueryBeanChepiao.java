/*
 * Collects what a coach-ticket request needs: the route, the departure date, time and shift, the
 * ticket counts and fares, the buyer's details and the passengers. It implements the ApiQueryBean
 * marker interface. Every value, counts and amounts included, is held as a string that the
 * accessors pass through unchanged.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

public class ApiQueryBeanChepiao implements ApiQueryBean {
	/** 起点站 */
	private String startName;
	/** 终点站 */
	private String endName;
	/** 起点站编码 */
	private String startCode;
	/** 终点站的编码 */
	private String endCode;
	/** 发车的站台编码 */
	private String depCode;
	/** 车票日期 */
	private String tkDriveDate;
	/** 发车时间 */
	private String tkDeparturetime;
	/** 班次 */
	private String tkShift;

	/**
	 * The date and departure time are separate strings with no format enforced. Whatever text is
	 * set is exactly what getTkDriveDate and getTkDeparturetime return.
	 */
	public String getTkDriveDate() {
		return tkDriveDate;
	}

	public void setTkDriveDate(String tkDriveDate) {
		this.tkDriveDate = tkDriveDate;
	}

	public String getTkDeparturetime() {
		return tkDeparturetime;
	}

	public void setTkDeparturetime(String tkDeparturetime) {
		this.tkDeparturetime = tkDeparturetime;
	}

	public String getTkShift() {
		return tkShift;
	}

	public void setTkShift(String tkShift) {
		this.tkShift = tkShift;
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

	/**
	 * Station codes are kept apart from the display names set through setStartName and setEndName.
	 * Nothing ties a name to its code, so changing one does not update the other.
	 */
	public String getStartCode() {
		return startCode;
	}

	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	public String getEndCode() {
		return endCode;
	}

	public void setEndCode(String endCode) {
		this.endCode = endCode;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}


	/** 成人票的票数 */
	private String tkFulltickets;
	/** 成人票的金额 */
	private String tkFullfare;
	/** 儿童票的票数 */
	private String tkHalftickets;;
	/** 儿童票的金额 */
	private String tkHalffare;
	/** 免票的票数 */
	private String tkFreeticketno;
	/** 保险的单数 */
	private String tkPolicycount;
	/** 取票人姓名 */
	private String tkBuyname;
	/** 身份证号 */
	private String tkBuynum;
	/** 联系电话 */
	private String tkBuytel;
	/** 该订单中的乘客列表 */
	private String tkPassenger;

	/**
	 * Ticket counts and fares are strings, so any total has to be computed by callers after
	 * parsing. For example, "2" full tickets at "30" each is never multiplied or summed here.
	 */
	public String getTkFulltickets() {
		return tkFulltickets;
	}

	public void setTkFulltickets(String tkFulltickets) {
		this.tkFulltickets = tkFulltickets;
	}

	public String getTkFullfare() {
		return tkFullfare;
	}

	public void setTkFullfare(String tkFullfare) {
		this.tkFullfare = tkFullfare;
	}

	public String getTkHalftickets() {
		return tkHalftickets;
	}

	public void setTkHalftickets(String tkHalftickets) {
		this.tkHalftickets = tkHalftickets;
	}

	public String getTkHalffare() {
		return tkHalffare;
	}

	public void setTkHalffare(String tkHalffare) {
		this.tkHalffare = tkHalffare;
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

	/**
	 * The passenger list is one string rather than a collection. How several passengers are
	 * encoded in it is up to the code that sets it.
	 */
	public String getTkPassenger() {
		return tkPassenger;
	}

	public void setTkPassenger(String tkPassenger) {
		this.tkPassenger = tkPassenger;
	}

}
