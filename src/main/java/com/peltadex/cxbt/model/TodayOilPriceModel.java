/*
 * Holds a list of oil stations and counts the price entries of one station.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanOilStation;

import java.util.ArrayList;

public class TodayOilPriceModel {

    private ArrayList<ApiBeanOilStation> stations = new ArrayList<ApiBeanOilStation>();
    public ArrayList<ApiBeanOilStation> getStations() {
        return stations;
    }


    public void setStations(ArrayList<ApiBeanOilStation> gs) {
        this.stations = gs;
    }
    public int getPriceCount(int position){
        // An empty list gives 0 for any position. Otherwise the position must lie in 0..size-1, or
        // get throws.
        return  stations.size()==0? 0:stations.get(position).getGastprice().size();
    }



}
