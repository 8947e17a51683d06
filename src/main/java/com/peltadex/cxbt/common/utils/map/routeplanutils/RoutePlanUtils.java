/*
 * Runs two kinds of Baidu route search. Transit queries are forwarded to a BusLineUtils instance,
 * and walking queries go through its own RoutePlanSearch, whose results arrive asynchronously in
 * walkListener and are passed to the single WalkLineSearchListener. Register the walk listener
 * before searching, because walking results that arrive with no listener are dropped. filterWays
 * trims duplicate transit plans, and destory releases both searches at the end.
 */
package com.peltadex.cxbt.common.utils.map.routeplanutils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.peltadex.cxbt.common.utils.BusLineUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 路线规划：公交换乘（交给 BusLineUtils）和步行（去自行车站点）
 */
public class RoutePlanUtils {

    private BusLineUtils busLineUtils;
    private RoutePlanSearch walkSearch;
    private WalkLineSearchListener walkLineSearchListener;

    /**
     * Same callbacks as BusLineUtils.BusLineSearchListener, so the listener goes to it unchanged.
     */
    public interface BusLineSearchListener extends BusLineUtils.BusLineSearchListener {
    }

    public interface WalkLineSearchListener {
        void success(List<WalkingRouteLine> lineResult);

        void error(String msg);
    }

    public RoutePlanUtils() {
        busLineUtils = new BusLineUtils();
        walkSearch = RoutePlanSearch.newInstance();
        // walkListener is declared below, but field initializers run before the constructor body,
        // so it is already set here.
        walkSearch.setOnGetRoutePlanResultListener(walkListener);
    }

    /**
     * 公交换乘，结果通过 addSearListener 设置的监听返回
     */
    public void searchTrans(String city, String from, String to) {
        busLineUtils.searchTrans(city, from, to);
    }

    /**
     * 步行到自行车站点，结果通过 addWalkListener 设置的监听返回
     */
    public void searchBike(LatLng from, LatLng to) {
        // Returns at once; the route comes back later through walkListener.
        walkSearch.walkingSearch(new WalkingRoutePlanOption()
                .from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to)));
    }

    /**
     * The listener is handed straight to BusLineUtils, which delivers the transit results.
     */
    public void addSearListener(BusLineSearchListener listener) {
        busLineUtils.addSearListener(listener);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addWalkListener(WalkLineSearchListener listener) {
        walkLineSearchListener = listener;
    }

    /**
     * 去掉乘坐车辆（按顺序）完全相同的方案，只留第一个；顺序不变
     */
    public List<TransitRouteLine> filterWays(List<TransitRouteLine> ways) {
        List<TransitRouteLine> result = new ArrayList<>();
        if (ways == null) {
            return result;
        }
        Set<String> seen = new HashSet<>();
        for (TransitRouteLine way : ways) {
            if (way == null) {
                continue;
            }
            // The key lists the vehicle titles in step order: two plans riding 1路 then 5路 both
            // give 1路|5路|, and the later one is dropped. Walking-only steps add nothing, so
            // all-walking plans share the empty key.
            StringBuilder key = new StringBuilder();
            for (TransitRouteLine.TransitStep step : way.getAllStep()) {
                if (step.getVehicleInfo() != null) {
                    key.append(step.getVehicleInfo().getTitle()).append('|');
                }
            }
            // HashSet.add returns false for a key already seen, which keeps only the first plan
            // with each key.
            if (seen.add(key.toString())) {
                result.add(way);
            }
        }
        return result;
    }

    /**
     * Releases both searches. Do not search with this instance afterwards.
     */
    public void destory() {
        busLineUtils.destory();
        walkSearch.destroy();
    }

    private OnGetRoutePlanResultListener walkListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            if (walkLineSearchListener == null) {
                return;
            }
            // A search error, a null result and an empty route list are all reported as the same
            // error message, so success always gets at least one line.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                    || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                walkLineSearchListener.error("未找到结果");
            } else {
                walkLineSearchListener.success(result.getRouteLines());
            }
        }

        // Only walking searches are issued here.
        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }
    };
}
