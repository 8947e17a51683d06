/*
 * Runs Baidu transit route searches between two places in one city and reports the outcome to a
 * single registered listener. The constructor registers the internal result callback, and
 * searchTrans starts an asynchronous search. Its result arrives in onGetTransitRouteResult and is
 * passed on either as route lines or as an error message.
 */
package com.peltadex.cxbt.common.utils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.List;

public class BusLineUtils {

    private RoutePlanSearch mSearch;
    private BusLineSearchListener lineSearchListener;

    public interface BusLineSearchListener {
        void success(List<TransitRouteLine> lineResult);

        void error(String msg);
    }

    public BusLineUtils() {
        mSearch = RoutePlanSearch.newInstance();
        // listener is set by a field initializer, and all field initializers run before the
        // constructor body, so it is already non-null here.
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    public void searchTrans(String city, String from, String to) {
        PlanNode nodeStart = PlanNode.withCityNameAndPlaceName(city, from);
        PlanNode nodeEnd = PlanNode.withCityNameAndPlaceName(city, to);
        // Returns at once; the result comes back later through the callback registered in the
        // constructor.
        mSearch.transitSearch((new TransitRoutePlanOption())
                .from(nodeStart).city(city).to(nodeEnd));
    }

    public void destory() {
        // Releases the underlying route search, so call it once the search is no longer needed.
        mSearch.destroy();
    }

    public void addSearListener(BusLineSearchListener listener) {
        // Replaces any earlier listener; results that arrive while no listener is set are dropped.
        lineSearchListener = listener;
    }

    private OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
            // A null result, or any status other than NO_ERROR, is reported with a fixed not-found
            // message, and handling ends here.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if (lineSearchListener != null)
                    lineSearchListener
                            .error("未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                if (lineSearchListener != null)
                    lineSearchListener
                            .error("未找到结果");
            } else {
                if (result.error == SearchResult.ERRORNO.NO_ERROR)
                    if (lineSearchListener != null)
                        lineSearchListener.success(result.getRouteLines());
            }

        }

        // Only transit searches are started here, so the other route callbacks are left empty.
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

}
