/*
 * Keeps the state of a paged taxi-history list: the loaded TaxiHisBean items, the current page
 * number, the page size, and flags for having reached the last page and for a load in progress.
 * The page is stepped with nextPage or previousPage and reset with reSetNowPage. Each fetched page
 * is appended with addBeans.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.TaxiHisBean;

import java.util.ArrayList;
import java.util.List;

public class TaxiHistoryModel {
	public TaxiHistoryModel() {
		super();
	}

	private List<TaxiHisBean> beans = new ArrayList<TaxiHisBean>();
	/**
	 * Pages count from 0.
	 */
	private int now_page = 0;
	private int per_per = 5;
	private boolean already_last = false;
	private boolean isLoading =false;


	public List<TaxiHisBean> getBeans() {
		return beans;
	}
	public void setBeans(List<TaxiHisBean> beans) {
		this.beans = beans;
	}
	/**
	 * Appends to the existing list instead of replacing it. Passing null throws from addAll.
	 */
	public void addBeans(List<TaxiHisBean> beans){
		this.beans.addAll(beans);
	}
	public int getNowPage() {
		return now_page;
	}
	public void reSetNowPage() {
		this.now_page = 0;
	}
	public void nextPage(){
		this.now_page++;
	}
	public void previousPage(){
		// There is no lower bound, so calling this at page 0 gives -1.
		this.now_page--;
	}
	/**
	 * Returns the same field as getNowPage.
	 */
	public int getNow_page() {
		return now_page;
	}
	public void setNow_page(int now_page) {
		this.now_page = now_page;
	}
	public int getPer_per() {
		return per_per;
	}
	public void setPer_per(int per_per) {
		this.per_per = per_per;
	}
	public boolean isAlready_last() {
		return already_last;
	}
	public void setAlready_last(boolean already_last) {
		this.already_last = already_last;
	}

	public boolean isLoading() {
		return isLoading;
	}
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

}
