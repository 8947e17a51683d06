// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.geocode.GeoCoder (the search
// server cannot be had): geocodes and reverse geocodes by the nearest / best matching made-up
// place of StandInData, answering on the main looper.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInData;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class GeoCoder {

    /** Points farther than this from every place are outside the data's city. */
    private static final double MAX_DISTANCE = 50000;
    /** The places listed around a point. */
    private static final double POI_RADIUS = 1000;
    private static final int MAX_POIS = 10;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The best match for the address among the places and stations of the city.
     */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        StandInData data = StandInData.get();
        // Matches the address text only against the made-up places and stations, so a street
        // address naming none of them finds nothing, where the SDK geocodes real addresses.
        List<StandInData.Place> found = data.find(option.address, false);
        final GeoCodeResult result = !data.inCity(option.city) || found.isEmpty()
                ? new GeoCodeResult(null, null)
                : new GeoCodeResult(found.get(0).location, data.city + data.shortAddress(found.get(0)));
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * The address of the nearest place, and the places within 1000 m (at least the nearest one).
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = reverse(option.location);
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    static ReverseGeoCodeResult reverse(LatLng point) {
        StandInData data = StandInData.get();
        StandInData.Place nearest = data.nearest(point);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        // A point over 50 km from every made-up place gets RESULT_NOT_FOUND and an empty address,
        // where the SDK answers for any point it has map data for.
        if (nearest == null || DistanceUtil.getDistance(point, nearest.location) > MAX_DISTANCE) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, point, "", detail, null);
        }
        detail.province = data.province;
        detail.city = data.city;
        detail.district = nearest.district;
        detail.street = nearest.street;
        detail.streetNumber = nearest.number;
        List<StandInData.Place> around = data.near(point, POI_RADIUS);
        if (around.isEmpty()) {
            around.add(nearest);
        }
        List<PoiInfo> pois = data.toPoiInfos(around.subList(0, Math.min(MAX_POIS, around.size())));
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, point,
                data.province + data.city + data.shortAddress(nearest), detail, pois);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
