// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.busline.BusLineResult: a bus
// line's stations in order and its course (one step through all stations).
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BusLineResult extends SearchResult {

    public static class BusStation extends RouteNode {
        BusStation(String title, LatLng location) {
            super(title, location);
        }
    }

    public static class BusStep extends RouteStep {
        BusStep(int distance, int duration, List<LatLng> wayPoints) {
            super(distance, duration, wayPoints);
        }
    }

    private final List<BusStation> stations;
    private final List<BusStep> steps;

    BusLineResult(List<BusStation> stations, List<BusStep> steps) {
        this.error = stations == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
        this.stations = stations;
        this.steps = steps;
    }

    /** Null when the line was not found. */
    public List<BusStation> getStations() {
        return stations;
    }

    /** Null when the line was not found. */
    public List<BusStep> getSteps() {
        return steps;
    }
}
