/*
 * Holds one ticket or schedule entry as twenty-two String fields with plain getters and setters.
 * Every value, including prices, counts, times and dates, is stored as text exactly as received
 * and starts null. Nothing is parsed, validated or cross-checked; for example, remainSeatNum is
 * not tied to peopleNum.
 */
package com.peltadex.cxbt.bean;

public class TicketBean {
	private String bremark;
	private String checkInNo;
	/**
	 * peopleNum is text, so it must be parsed before any arithmetic; Integer.parseInt throws
	 * NumberFormatException on null or non-numeric input.
	 */
	private String peopleNum;
	private String depTime;
	/**
	 * Prices are kept as strings, so they must be parsed before they can be summed; joining them
	 * with + concatenates the text instead, so "12" + "6" gives "126".
	 */
	private String exePrice;
	/**
	 * Each station has both a plain field and a matching Name field (arrStation and
	 * arrStationName, startStation and startStationName, depStation and depStationName). The two
	 * are set independently, and nothing keeps them consistent.
	 */
	private String arrStationName;
	private String arrStation;
	private String stopStationame;
	private String kil;
	private String vehicleLevel;
	private String limitPrice;
	private String startStation;
	private String depStation;
	private String startStationName;
	private String depStationName;
	/**
	 * Remaining adult and child seats are separate strings, and nothing in this class decrements
	 * either one.
	 */
	private String remainSeatNum;
	private String remainChildNum;
	/**
	 * duration is text, and no unit is recorded here.
	 */
	private String duration;
	private String scheduleCode;
	/**
	 * travelDate and depTime are separate strings, so a full departure moment needs the caller to
	 * combine both.
	 */
	private String travelDate;
	private String boardLocation;
	private String halfPrice;

	public String getBoardLocation() {
		return boardLocation;
	}

	public void setBoardLocation(String boardLocation) {
		this.boardLocation = boardLocation;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public String getRemainChildNum() {
		return remainChildNum;
	}

	public void setRemainChildNum(String remainChildNum) {
		this.remainChildNum = remainChildNum;
	}

	public String getArrStation() {
		return arrStation;
	}

	public void setArrStation(String arrStation) {
		this.arrStation = arrStation;
	}

	public String getStopStationame() {
		return stopStationame;
	}

	public void setStopStationame(String stopStationame) {
		this.stopStationame = stopStationame;
	}

	public String getKil() {
		return kil;
	}

	public void setKil(String kil) {
		this.kil = kil;
	}

	public String getVehicleLevel() {
		return vehicleLevel;
	}

	public void setVehicleLevel(String vehicleLevel) {
		this.vehicleLevel = vehicleLevel;
	}

	public String getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(String limitPrice) {
		this.limitPrice = limitPrice;
	}

	public String getDepStation() {
		return depStation;
	}

	public void setDepStation(String depStation) {
		this.depStation = depStation;
	}

	public String getStartStationName() {
		return startStationName;
	}

	public void setStartStationName(String startStationName) {
		this.startStationName = startStationName;
	}

	public String getRemainSeatNum() {
		return remainSeatNum;
	}

	public void setRemainSeatNum(String remainSeatNum) {
		this.remainSeatNum = remainSeatNum;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getDepStationName() {
		return depStationName;
	}

	public void setDepStationName(String depStationName) {
		this.depStationName = depStationName;
	}

	public String getBremark() {
		return bremark;
	}

	public void setBremark(String bremark) {
		this.bremark = bremark;
	}

	public String getCheckInNo() {
		return checkInNo;
	}

	public void setCheckInNo(String checkInNo) {
		this.checkInNo = checkInNo;
	}

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	public String getDepTime() {
		return depTime;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public String getExePrice() {
		return exePrice;
	}

	public void setExePrice(String exePrice) {
		this.exePrice = exePrice;
	}

	public String getArrStationName() {
		return arrStationName;
	}

	public void setArrStationName(String arrStationName) {
		this.arrStationName = arrStationName;
	}

	public String getHalfPrice() {
		return halfPrice;
	}

	public void setHalfPrice(String halfPrice) {
		this.halfPrice = halfPrice;
	}

}
