/*
 * Keeps a saved car's id, plate and engine number as strings and implements Serializable.
 */
package com.peltadex.cxbt.bean.apibean.belovedcar;

import java.io.Serializable;

/**
 * 保存“我的爱车”信息
 *
 */
public class ApiBeanMyCar implements Serializable {
	/** 爱车ID */
	private String carUid;
	/** 车牌号 */
	private String carNum;
	/** 发动机 */
	private String carEngineNum;

	/**
	 * The id accessors are named getId and setId but read and write carUid. ApiQueryBeanMyCar
	 * calls getId when copying a car.
	 */
	public String getId() {
		return carUid;
	}

	public void setId(String carUid) {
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
