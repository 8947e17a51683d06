/*
 * Declares the main ticket screen's state: hot places, start and end places, time and search
 * history.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.PlaceBean;

import java.util.ArrayList;
import java.util.Map;

public interface IChepiaoMainModel {
	
	
	PlaceBean getHotAt(int index);
	void reSetHots(ArrayList<PlaceBean> hots);
	int getHotsSize();
	ArrayList<PlaceBean> cloneHots();
	void setHotPosition(int idx);
	int getHotPosition();
	/**
	 * Returns the hot place at the index last given to setHotPosition.
	 */
	PlaceBean getChoosenHot();
	PlaceBean getStart();
	void setStart(PlaceBean start);
	PlaceBean getEnd();
	void setEnd(PlaceBean end);
	PlaceBean getHisStartAt(int index);
	PlaceBean getHisEndAt(int index);
	int getHisSize();
	void removerHisAt(int idx);
	void reSetHis(ArrayList<Map<String, PlaceBean>> places);
	/**
	 * In ChepiaoMainModel this records the current start and end as one history entry.
	 */
	void addHis();

	/**
	 * 得到时间
	 */
	String getTime();
	void setTime(String time);
}
