/*
 * Nearby-taxi search answer filled through its setters. The count is kept as text, and nothing
 * here checks it against the size of row.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边出租车查询结果
 * POST taxi/cars.json: total is the count as text, row the drivers found.
 */
public class ApiBeanDriverSearch implements Serializable {
	/** 总数 */
	private String total;
	/** 车辆列表 */
	private ArrayList<DriverBean> row;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<DriverBean> getRow() {
		return row;
	}

	public void setRow(ArrayList<DriverBean> row) {
		this.row = row;
	}
}
