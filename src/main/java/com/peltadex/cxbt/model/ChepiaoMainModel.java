/*
 * Keeps the main ticket screen's state: a list of hot places with a selected index, the chosen
 * start and end places and time, and a history of start/end pairs. addHis snapshots the current
 * start and end into a map keyed "from" and "to", which getHisStartAt and getHisEndAt read back.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.PlaceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChepiaoMainModel implements IChepiaoMainModel {

    /**
     * -1 means nothing selected; getChoosenHot throws an index error until a valid position is
     * set.
     */
    private int hotPosition = -1;
    private ArrayList<PlaceBean> hots = new ArrayList<PlaceBean>();
    private ArrayList<Map<String, PlaceBean>> his = new ArrayList<Map<String, PlaceBean>>();
    private PlaceBean start = new PlaceBean();
    private PlaceBean end = new PlaceBean();
    private String time = "";

    public ChepiaoMainModel() {
    }

    @Override
    public PlaceBean getHotAt(int index) {

        return hots.get(index);
    }

    @Override
    public void reSetHots(ArrayList<PlaceBean> _hots) {
        hots.clear();
        hots.addAll(_hots);
    }

    @Override
    public int getHotsSize() {

        return hots.size();
    }

    @Override
    public ArrayList<PlaceBean> cloneHots() {
        // ArrayList.clone is shallow: the new list shares the same PlaceBean objects.
        ArrayList<PlaceBean> beans = (ArrayList<PlaceBean>) hots.clone();
        return beans;
    }

    @Override
    public void setHotPosition(int idx) {
        this.hotPosition = idx;
    }

    @Override
    public int getHotPosition() {
        return this.hotPosition;
    }

    @Override
    public PlaceBean getChoosenHot() {

        return hots.get(hotPosition);
    }

    @Override
    public PlaceBean getStart() {

        return start;
    }

    @Override
    public void setStart(PlaceBean start) {
        this.start = null;
        this.start = start;
    }

    @Override
    public PlaceBean getEnd() {

        return end;
    }

    @Override
    public void setEnd(PlaceBean end) {
        this.end = null;
        this.end = end;
    }

    @Override
    public PlaceBean getHisStartAt(int index) {

        // Returns null if the entry at this index has no "from" key.
        return his.get(index).get("from");
    }

    @Override
    public PlaceBean getHisEndAt(int index) {

        return his.get(index).get("to");
    }

    @Override
    public int getHisSize() {

        return his.size();
    }

    @Override
    public void removerHisAt(int idx) {
        his.remove(idx);
    }

    @Override
    public void reSetHis(ArrayList<Map<String, PlaceBean>> _his) {

        his.clear();
        his.addAll(_his);
    }

    /**
     * Stores references, not copies, so later changes to the start or end beans also alter this
     * history entry.
     */
    @Override
    public void addHis() {
        Map<String, PlaceBean> map = new HashMap<String, PlaceBean>();
        map.put("from", this.start);
        map.put("to", this.end);
        his.add(map);
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

}
