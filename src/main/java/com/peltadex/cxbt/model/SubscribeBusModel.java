/*
 * Describes a subscribed shuttle bus line entirely as strings: its identity, route endpoints, and
 * ticket and booking figures. The constructor fills only the route identity from an
 * ApiBeanBusSubDetail, and setters fill the other fields later, so a reader of any other field
 * must expect null until then. It is Serializable, and SubBus holds one as its detail.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class SubscribeBusModel implements Serializable {

	String cblNo;// 班车线路编号
	String cblUid; // 班车现行uid

	// 线路详情
	String cblName;// 班车线路名称
	String cblStartstation; // 班车起始站
	String cblEndstation; // 终点站
	String shiftNum;// 班次（单独URI）
	/**
	 * Counts and totals are kept as text, and nothing here parses or range-checks them.
	 */
	String totalTicketNum;// 车票总数
	String ticketNum;// 剩余车票数
	String bookDays;// 预定天数
	String total;// 总计
	String month;

	/**
	 * Copies only number, name, start and end station from the bean, while uid, shift, ticket
	 * counts, book days, total and month stay null. The bean must not be null because its getters
	 * are called directly.
	 */
	public SubscribeBusModel(ApiBeanBusSubDetail bean) {
		this.cblNo = bean.getCblNo();
		this.cblName = bean.getCblName();
		this.cblStartstation = bean.getCblStartstation();
		this.cblEndstation = bean.getCblEndstation();
	}

	public String getCblNo() {
		return cblNo;
	}

	public void setCblNo(String cblNo) {
		this.cblNo = cblNo;
	}

	public String getCblUid() {
		return cblUid;
	}

	public void setCblUid(String cblUid) {
		this.cblUid = cblUid;
	}

	public String getCblName() {
		return cblName;
	}

	public void setCblName(String cblName) {
		this.cblName = cblName;
	}

	public String getCblStartstation() {
		return cblStartstation;
	}

	public void setCblStartstation(String cblStartstation) {
		this.cblStartstation = cblStartstation;
	}

	public String getCblEndstation() {
		return cblEndstation;
	}

	public void setCblEndstation(String cblEndstation) {
		this.cblEndstation = cblEndstation;
	}

	public String getShiftNum() {
		return shiftNum;
	}

	public void setShiftNum(String shiftNum) {
		this.shiftNum = shiftNum;
	}

	public String getTotalTicketNum() {
		return totalTicketNum;
	}

	public void setTotalTicketNum(String totalTicketNum) {
		this.totalTicketNum = totalTicketNum;
	}

	public String getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public String getBookDays() {
		return bookDays;
	}

	public void setBookDays(String bookDays) {
		this.bookDays = bookDays;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

}
