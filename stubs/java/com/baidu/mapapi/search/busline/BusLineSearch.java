// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.busline.BusLineSearch (the
// search server cannot be had): looks the line up in the made-up lines of StandInData and answers
// on the main looper.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInData;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusLineSearch {

    /** Average bus speed including stops, m/s (about 15 km/h). */
    private static final double BUS_SPEED = 4.2;

    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        StandInData data = StandInData.get();
        StandInData.Line line = data.inCity(option.city) && option.uid != null ? data.line(option.uid) : null;
        final BusLineResult result;
        if (line == null) {
            result = new BusLineResult(null, null);
        } else {
            List<BusLineResult.BusStation> stations = new ArrayList<>();
            List<LatLng> points = new ArrayList<>();
            double distance = 0;
            for (StandInData.Place s : line.stations) {
                if (!points.isEmpty()) {
                    distance += DistanceUtil.getDistance(points.get(points.size() - 1), s.location);
                }
                stations.add(new BusLineResult.BusStation(s.name, s.location));
                points.add(s.location);
            }
            // Unlike the SDK's server answer, one step spans every station: distance sums straight
            // gaps between successive stations, duration divides it by BUS_SPEED, both truncated,
            // so gaps of 2100 m and 2100 m give 4200 m and 1000 s.
            BusLineResult.BusStep step = new BusLineResult.BusStep((int) distance,
                    (int) (distance / BUS_SPEED), points);
            result = new BusLineResult(stations, Collections.singletonList(step));
        }
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetBusLineResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
