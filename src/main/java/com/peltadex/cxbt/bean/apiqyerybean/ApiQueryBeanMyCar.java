/*
 * Builds a request copy of a saved car from an ApiBeanMyCar. After construction the two objects
 * are independent.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;

public class ApiQueryBeanMyCar {
	/** 爱车ID */
	private String carUid;
	/** 车牌号 */
	private String carNum;
	/** 发动机 */
	private String carEngineNum;

	/**
	 * Copies the three values from mycar, reading its id through getId. A null mycar throws
	 * NullPointerException before any field is set.
	 */
	public ApiQueryBeanMyCar(ApiBeanMyCar mycar) {
		this.carUid = mycar.getId();
		this.carNum = mycar.getCarNum();
		this.carEngineNum = mycar.getCarEngineNum();
	}

	public String getCarUid() {
		return carUid;
	}

	public void setCarUid(String carUid) {
		this.carUid = carUid;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getCarEngineNum() {
		return carEngineNum;
	}

	public void setCarEngineNum(String carEngineNum) {
		this.carEngineNum = carEngineNum;
	}

}
