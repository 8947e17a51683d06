// Part of the stand-in for the Baidu search and location SDK (not an SDK class): the made-up
// places, bus stations and bus lines that the search stand-ins answer from, read once from
// baidu-places.json on the class path (stubs/resources), with the matching they share.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInData {

    public static final String RESOURCE = "/baidu-places.json";

    /** A place, a bus station (type BUS_STATION) or a bus line (type BUS_LINE, no location). */
    public static final class Place {
        public final String uid;
        public final String name;
        public final String tag;
        public final String district;
        public final String street;
        public final String number;
        public final LatLng location;
        public final PoiInfo.POITYPE type;
        /** The lines through a station; the stations of a line. */
        String lineInfo = "";

        Place(String uid, String name, String tag, String district, String street, String number,
                LatLng location, PoiInfo.POITYPE type) {
            this.uid = uid;
            this.name = name;
            this.tag = tag;
            this.district = district;
            this.street = street;
            this.number = number;
            this.location = location;
            this.type = type;
        }
    }

    public static final class Line {
        public final String uid;
        public final String name;
        public final int price;
        public final List<Place> stations;

        Line(String uid, String name, int price, List<Place> stations) {
            this.uid = uid;
            this.name = name;
            this.price = price;
            this.stations = stations;
        }
    }

    private static StandInData instance;

    public final String province;
    public final String city;
    /** Places and stations: everything with a location. */
    public final List<Place> points = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    private final List<Place> linePlaces = new ArrayList<>();

    public static synchronized StandInData get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /** Runs r on the main looper, after the caller returns, as the SDK delivers its answers. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static StandInData load() {
        InputStream in = StandInData.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException(RESOURCE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new StandInData(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    private StandInData(JSONObject json) throws JSONException {
        province = json.getString("province");
        city = json.getString("city");
        JSONArray places = json.getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            JSONObject o = places.getJSONObject(i);
            points.add(new Place(o.getString("uid"), o.getString("name"), o.optString("tag"),
                    o.optString("district"), o.optString("street"), o.optString("number"),
                    new LatLng(o.getDouble("lat"), o.getDouble("lng")),
                    PoiInfo.POITYPE.POINT));
        }
        Map<String, Place> stations = new HashMap<>();
        JSONArray st = json.getJSONArray("stations");
        for (int i = 0; i < st.length(); i++) {
            JSONObject o = st.getJSONObject(i);
            Place p = new Place(o.getString("uid"), o.getString("name"), "公交车站",
                    o.optString("district"), o.optString("street"), "",
                    new LatLng(o.getDouble("lat"), o.getDouble("lng")), PoiInfo.POITYPE.BUS_STATION);
            stations.put(p.uid, p);
            points.add(p);
        }
        JSONArray ls = json.getJSONArray("lines");
        for (int i = 0; i < ls.length(); i++) {
            JSONObject o = ls.getJSONObject(i);
            List<Place> seq = new ArrayList<>();
            JSONArray ids = o.getJSONArray("stations");
            for (int k = 0; k < ids.length(); k++) {
                Place s = stations.get(ids.getString(k));
                if (s == null) {
                    throw new JSONException("line " + o.getString("uid") + ": no station " + ids.getString(k));
                }
                seq.add(s);
            }
            Line line = new Line(o.getString("uid"), o.getString("name"), o.optInt("price"), seq);
            lines.add(line);
            Place lp = new Place(line.uid, line.name, "公交线路", "", "", "", null,
                    PoiInfo.POITYPE.BUS_LINE);
            StringBuilder names = new StringBuilder();
            for (Place s : seq) {
                names.append(names.length() == 0 ? "" : ";").append(s.name);
                s.lineInfo = s.lineInfo.isEmpty() ? line.name : s.lineInfo + ";" + line.name;
            }
            lp.lineInfo = names.toString();
            linePlaces.add(lp);
        }
    }

    /** True for a blank city or one naming this data's city ("包头" or "包头市"). */
    public boolean inCity(String name) {
        if (name == null || name.trim().isEmpty()) {
            return true;
        }
        String a = name.trim().replace("市", "");
        String b = city.replace("市", "");
        return a.contains(b) || b.contains(a);
    }

    /**
     * How well a place matches a keyword, lower is better, -1 for no match: the name itself (or
     * with 路 added, for line numbers), then names starting with it, names containing it, names
     * it contains (在阿尔丁广场附近), the category, the street.
     */
    static int score(Place p, String kw) {
        if (p.name.equals(kw) || p.name.equals(kw + "路")) {
            return 0;
        }
        if (p.name.startsWith(kw)) {
            return 1;
        }
        if (p.name.contains(kw)) {
            return 2;
        }
        if (kw.contains(p.name)) {
            return 3;
        }
        if (!p.tag.isEmpty() && (p.tag.contains(kw) || kw.contains(p.tag))) {
            return 4;
        }
        if (!p.street.isEmpty() && (p.street.contains(kw) || kw.contains(p.street))) {
            return 5;
        }
        return -1;
    }

    /** Places, stations and lines matching the keyword, best first; none for a blank keyword. */
    public List<Place> find(String keyword, boolean withLines) {
        List<Place> all = new ArrayList<>(points);
        if (withLines) {
            all.addAll(linePlaces);
        }
        final Map<Place, Integer> scores = new HashMap<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            String kw = keyword.trim();
            for (Place p : all) {
                int s = score(p, kw);
                if (s >= 0) {
                    scores.put(p, s);
                }
            }
        }
        List<Place> result = new ArrayList<>(scores.keySet());
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                int c = scores.get(a) - scores.get(b);
                return c != 0 ? c : a.uid.compareTo(b.uid);
            }
        });
        return result;
    }

    /** Places and stations within radius metres of center, nearest first. */
    public List<Place> near(final LatLng center, double radius) {
        List<Place> result = new ArrayList<>();
        for (Place p : points) {
            if (DistanceUtil.getDistance(center, p.location) <= radius) {
                result.add(p);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(center, a.location),
                        DistanceUtil.getDistance(center, b.location));
            }
        });
        return result;
    }

    /** The place or station nearest to p, or null when there is none. */
    public Place nearest(LatLng p) {
        Place best = null;
        double d = Double.MAX_VALUE;
        for (Place q : points) {
            double dq = DistanceUtil.getDistance(p, q.location);
            if (dq < d) {
                d = dq;
                best = q;
            }
        }
        return best;
    }

    public Line line(String uidOrName) {
        for (Line l : lines) {
            if (l.uid.equals(uidOrName) || l.name.equals(uidOrName)) {
                return l;
            }
        }
        return null;
    }

    /** District, street and number, e.g. 昆都仑区钢铁大街88号. */
    public String shortAddress(Place p) {
        return p.district + p.street + p.number;
    }

    public PoiInfo toPoiInfo(Place p) {
        PoiInfo info = new PoiInfo();
        info.name = p.name;
        info.uid = p.uid;
        info.location = p.location;
        info.type = p.type;
        info.address = p.type == PoiInfo.POITYPE.POINT ? shortAddress(p) : p.lineInfo;
        return info;
    }

    public List<PoiInfo> toPoiInfos(List<Place> places) {
        List<PoiInfo> result = new ArrayList<>();
        for (Place p : places) {
            result.add(toPoiInfo(p));
        }
        return result;
    }
}
