/*
 * Groups four string values named total, analysis, monitor and check, each read and written
 * directly through its getter and setter with no checks; every field starts as null.
 */
package com.peltadex.cxbt.bean;

public class ApiBeanPowerManager {
	private String total;
	private String analysis;
	private String monitor;
	private String check;
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getAnalysis() {
		return analysis;
	}
	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	public String getMonitor() {
		return monitor;
	}
	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}
	public String getCheck() {
		return check;
	}
	public void setCheck(String check) {
		this.check = check;
	}
}
