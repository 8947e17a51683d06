/*
 * Holds one lost-and-found record as strings plus a list of image strings, with a getter and
 * setter for each field. Every field is null until its setter runs. Getters return the stored
 * values as they are, and no field is checked or converted, so any format rules belong to the
 * callers.
 */
package com.peltadex.cxbt.model;

import java.util.List;

public class PickUpModel {
	/**
	 * Set only through setPickUid; nothing here creates or checks it.
	 */
	private String pickUid;
	/**
	 * 遗失物品
	 */
	private String pickGoodname;
	/**
	 * 遗失地点
	 */
	private String pickPlace;
	/**
	 * 举报时间
	 */
	private String pickReporttime;
	/**
	 * 联系人
	 */
	private String pickContactor;
	/**
	 * 联系人电话
	 */
	private String pickContactphone;
	/**
	 * 取件地址
	 */
	private String pickTakeaddress;
	/**
	 * 发布单位
	 */
	private String pickPublishunit;
	/**
	 * 取货时间
	 */
	private String pickPicktime;
	/**
	 * 取件人身份证号
	 */
	private String pickCardnum;
	/**
	 * 取件人所在公司
	 */
	private String pickCarcompany;
	/**
	 * 丢失地址
	 */
	private String pickLostaddr;
	/**
	 * 物品描述
	 */
	private String pickDesc;

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through
	 * getPickImage.
	 */
	private List<String> pickImage;

	public String getPickUid() {
		return pickUid;
	}

	public void setPickUid(String pickUid) {
		this.pickUid = pickUid;
	}

	public String getPickGoodname() {
		return pickGoodname;
	}

	public void setPickGoodname(String pickGoodname) {
		this.pickGoodname = pickGoodname;
	}

	public String getPickPlace() {
		return pickPlace;
	}

	public void setPickPlace(String pickPlace) {
		this.pickPlace = pickPlace;
	}

	public List<String> getPickImage() {
		return pickImage;
	}

	public void setPickImage(List<String> pickImage) {
		this.pickImage = pickImage;
	}

	public String getPickReporttime() {
		return pickReporttime;
	}

	public void setPickReporttime(String pickReporttime) {
		this.pickReporttime = pickReporttime;
	}

	public String getPickContactor() {
		return pickContactor;
	}

	public void setPickContactor(String pickContactor) {
		this.pickContactor = pickContactor;
	}

	public String getPickContactphone() {
		return pickContactphone;
	}

	public void setPickContactphone(String pickContactphone) {
		this.pickContactphone = pickContactphone;
	}

	public String getPickLostaddr() {
		return pickLostaddr;
	}

	public void setPickLostaddr(String pickLostaddr) {
		this.pickLostaddr = pickLostaddr;
	}

	public String getPickDesc() {
		return pickDesc;
	}

	public void setPickDesc(String pickDesc) {
		this.pickDesc = pickDesc;
	}

	public String getPickCardnum() {
		return pickCardnum;
	}

	public void setPickCardnum(String pickCardnum) {
		this.pickCardnum = pickCardnum;
	}

	public String getPickCarcompany() {
		return pickCarcompany;
	}

	public void setPickCarcompany(String pickCarcompany) {
		this.pickCarcompany = pickCarcompany;
	}

	public String getPickTakeaddress() {
		return pickTakeaddress;
	}

	public void setPickTakeaddress(String pickTakeaddress) {
		this.pickTakeaddress = pickTakeaddress;
	}

	public String getPickPublishunit() {
		return pickPublishunit;
	}

	public void setPickPublishunit(String pickPublishunit) {
		this.pickPublishunit = pickPublishunit;
	}

	public String getPickPicktime() {
		return pickPicktime;
	}

	public void setPickPicktime(String pickPicktime) {
		this.pickPicktime = pickPicktime;
	}

}
