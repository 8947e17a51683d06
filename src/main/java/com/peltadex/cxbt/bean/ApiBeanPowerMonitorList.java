/*
 * Wraps a list of ApiBeanPowerMonitor items in one result field, null until setResult stores it.
 */
package com.peltadex.cxbt.bean;

import java.util.List;

public class ApiBeanPowerMonitorList  {
	private List<ApiBeanPowerMonitor> result;

	public List<ApiBeanPowerMonitor> getResult() {
		return result;
	}

	public void setResult(List<ApiBeanPowerMonitor> result) {
		this.result = result;
	}
}
