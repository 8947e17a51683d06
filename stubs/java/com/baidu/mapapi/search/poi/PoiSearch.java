// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.poi.PoiSearch (the search server
// cannot be had): searches the made-up places of StandInData by keyword in the city or near a
// point and hands the page asked for to the listener on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places, stations and lines whose name, category or street matches the keyword, best match
     * first. A city other than the data's finds nothing.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        StandInData data = StandInData.get();
        List<StandInData.Place> found = data.inCity(option.city)
                ? data.find(option.keyword, true) : new ArrayList<StandInData.Place>();
        deliver(page(data.toPoiInfos(found), option.pageNum, option.pageCapacity));
        return true;
    }

    /**
     * Places and stations matching the keyword within the radius, nearest first.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        StandInData data = StandInData.get();
        List<StandInData.Place> matches = data.find(option.keyword, false);
        List<StandInData.Place> found = new ArrayList<>();
        for (StandInData.Place p : data.near(option.location, option.radius)) {
            if (matches.contains(p)) {
                found.add(p);
            }
        }
        deliver(page(data.toPoiInfos(found), option.pageNum, option.pageCapacity));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static PoiResult page(List<PoiInfo> all, int pageNum, int capacity) {
        int cap = capacity > 0 ? capacity : 10;
        int from = Math.max(0, pageNum) * cap;
        // A page past the last result gives RESULT_NOT_FOUND with no list, and there is no total
        // count here, unlike the SDK's PoiResult with getTotalPoiNum and getTotalPageNum.
        if (from >= all.size()) {
            return new PoiResult(null);
        }
        return new PoiResult(new ArrayList<>(all.subList(from, Math.min(all.size(), from + cap))));
    }

    private void deliver(final PoiResult result) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
    }
}
