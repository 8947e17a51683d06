// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient (no location device
// or server here). Once started it delivers fixes to the registered listeners on the main looper:
// one at once, then one every scan span (if set, from 1000 ms) until stopped. The position comes
// from the system property cxbt.location="lat,lng" (bd09ll), read at each fix, by default a point
// in 包头; address, description and nearby places come from the made-up places of the search
// stand-in.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInData;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {

    private static final String PROPERTY = "cxbt.location";
    private static final String DEFAULT_POSITION = "40.6574,109.8403";

    private static final double POI_RADIUS = 1000;
    private static final int MAX_POIS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = makeFix();
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here; the Baidu client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /**
     * The position of the setting; a malformed setting gives a TypeCriteriaException fix.
     */
    private BDLocation makeFix() {
        BDLocation loc = new BDLocation();
        loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String[] parts = System.getProperty(PROPERTY, DEFAULT_POSITION).split(",");
        try {
            loc.latitude = Double.parseDouble(parts[0].trim());
            loc.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            loc.locType = BDLocation.TypeCriteriaException;
            loc.latitude = 0;
            loc.longitude = 0;
            return loc;
        }
        boolean gps = option.openGps;
        loc.locType = gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // These are fixed values, where Baidu reports measured ones. Speed, altitude, direction
        // and operators are never set, so they keep their defaults.
        loc.radius = gps ? 10f : 40f;
        loc.satelliteNumber = gps ? 8 : 0;
        LatLng here = new LatLng(loc.latitude, loc.longitude);
        StandInData data = StandInData.get();
        StandInData.Place nearest = data.nearest(here);
        if (option.isNeedAddress && nearest != null) {
            loc.addrStr = data.province + data.city + data.shortAddress(nearest);
        }
        if (option.isNeedLocationDescribe && nearest != null) {
            loc.locationDescribe = "在" + nearest.name + "附近";
        }
        if (option.isNeedLocationPoiList) {
            List<Poi> pois = new ArrayList<>();
            for (StandInData.Place p : data.near(here, POI_RADIUS)) {
                if (pois.size() == MAX_POIS) {
                    break;
                }
                double d = DistanceUtil.getDistance(here, p.location);
                pois.add(new Poi(p.uid, p.name, Math.max(0, 1 - d / POI_RADIUS)));
            }
            loc.poiList = pois;
        }
        return loc;
    }
}
