/*
 * Wraps the ApiBeanPowerManager page addresses in one Serializable field. Java serialization of
 * this model works only if ApiBeanPowerManager is Serializable as well.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.ApiBeanPowerManager;

import java.io.Serializable;

/**
 * 电量管理地址
 */
public class PowerManagerModel implements Serializable {
	/** 各页面地址 */
	private ApiBeanPowerManager powerManagerUrls;

	public ApiBeanPowerManager getPowerManagerUrls() {
		return powerManagerUrls;
	}

	public void setPowerManagerUrls(ApiBeanPowerManager powerManagerUrls) {
		this.powerManagerUrls = powerManagerUrls;
	}
}
