/*
 * Holds the passenger list shown for selection and the set of checked rows. Checked rows are kept
 * as decimal index strings into the passenger list, and getChoosenPlayers turns them back into
 * beans in the order they were checked. reSetPassenger keeps the checks, so they then point at
 * whatever now sits at those indexes.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.PassengerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择乘车人类
 *
 */
public class ChoosePassengerModel {
    private ArrayList<PassengerBean> players = new ArrayList<PassengerBean>();
    /**
     * Each entry is a row index as a string, such as "0" or "3".
     */
    private List<String> checkPosition = new ArrayList<String>();
    private int type = 1;//界面类型


    private ArrayList<PassengerBean> old_ones = new ArrayList<PassengerBean>();

    public ChoosePassengerModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean hasChecked(String position) {
        return checkPosition.contains(position);
    }

    public int passengerSize() {
        return players.size();
    }

    public PassengerBean getPssengerAt(int index) {
        return players.get(index);
    }

    public ArrayList<PassengerBean> getChoosenPlayers() {

        ArrayList<PassengerBean> choosen_players;

        if (checkPosition.size() <= 0) {
            choosen_players = new ArrayList<PassengerBean>();
        } else {
            choosen_players = new ArrayList<PassengerBean>();
            for (String str : checkPosition) {
                // Each string must be a decimal index inside the list, or parsing or list access
                // throws.
                choosen_players.add(players.get(Integer.parseInt(str)));
            }
        }

        return choosen_players;
    }

    public void addPassenger(PassengerBean pb) {
        players.add(pb);
    }

    /**
     * Matches by id; a bean whose id is in no row is ignored.
     */
    public void editPassenger(PassengerBean pb) {
        int position = itemPosition(pb);
        if (position != -1) {
            players.set(position, pb);
        }
    }

    /**
     * 刷新数据，但是保存为被选中的
     *
     * @param passengers
     */
    public void reSetPassenger(ArrayList<PassengerBean> passengers) {
        players.clear();
        players.addAll(passengers);
    }

    /**
     * Duplicates are skipped, so a row is listed once; the position is then parsed at once, and a
     * bad string throws after being stored.
     */
    public void check(String str) {
        if (!checkPosition.contains(str)) {
            checkPosition.add(str);
            getChoosenPlayers();
        }
    }

    public void removeUser(String uid) {
    }

    public void clearCheck() {
        checkPosition.clear();
    }

    public void unCheck(String str) {
        // Removes by equal string value, not by index.
        checkPosition.remove(str);
    }

    /**
     * Leaves exactly one row checked.
     */
    public void reCheck(String str) {
        checkPosition.clear();
        check(str);
    }

    public int getChoosenSize() {
        return checkPosition.size();
    }

    /**
     * The loop never breaks, so with duplicate ids the last matching index wins; a null id on the
     * argument throws.
     */
    public int itemPosition(PassengerBean bean) {
        int result = -1;
        for (int i = 0; i < players.size(); i++) {
            if (bean.getId().equals(players.get(i).getId())) {
                result = i;
            }
        }
        return result;
    }

    public void setOldOnes(ArrayList<PassengerBean> olds) {
        this.old_ones.clear();
        this.old_ones.addAll(olds);
    }

    public void setOldOnes(PassengerBean one) {
        this.old_ones.clear();
        this.old_ones.add(one);
    }

    public ArrayList<PassengerBean> getOldOnes() {
        return old_ones;
    }

    public ArrayList<PassengerBean> getPlayers() {
        return players;
    }

    /**
     * Joins certificate numbers with no separator; "A", "B", "C" give "ABC".
     */
    public String getIds() {
        StringBuilder sb = new StringBuilder();
        for (PassengerBean bean : players) {
            sb.append(bean.getPsgCertNum());
        }
        return sb.toString();
    }

    /**
     * Skips the given row: "A", "B", "C" with position 1 give "AC"; an out-of-range position skips
     * nothing.
     */
    public String getIds(int position) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < players.size(); i++) {

            if (i != position) {
                sb.append(players.get(i).getPsgCertNum());
            }
        }
        return sb.toString();
    }

    private String api_key;

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }
}
