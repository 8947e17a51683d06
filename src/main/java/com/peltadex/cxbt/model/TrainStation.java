/*
 * Holds one stop on a train's route: the station passed and the time it is passed, both as
 * strings. It is Serializable, and both fields are null until set.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class TrainStation implements Serializable {

	String mtStopstation;// 经过的站
	String mtEndtime;// 经过时间

	public String getMtStopstation() {
		return mtStopstation;
	}

	public void setMtStopstation(String mtStopstation) {
		this.mtStopstation = mtStopstation;
	}

	public String getMtEndtime() {
		return mtEndtime;
	}

	public void setMtEndtime(String mtEndtime) {
		this.mtEndtime = mtEndtime;
	}

}
