/*
 * Converts coordinates between the server's and the map's systems with a fixed polar formula.
 * encode slightly rotates and scales the point's radius and angle, then adds a constant offset;
 * decode removes the offset first and then reverses the tweak. The String overloads parse, convert
 * and return text.
 */
package com.peltadex.cxbt.common.utils.map.tools;

/**
 * 服务器坐标（国测局 GCJ-02）与百度地图坐标（BD-09）互转
 * encode: 服务器 → 百度地图, decode: 百度地图 → 服务器.
 * Arrays are {latitude, longitude}. A String pair that does not parse is handed back as it came.
 */
public class LL {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static double[] encode(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static double[] decode(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // The tweak here is computed at the shifted point rather than the original, so
        // decode(encode(p)) comes back close to p but not exactly equal.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    public static String[] encode(String lat, String lon) {
        try {
            // Double.parseDouble throws NullPointerException for null, which the catch below turns
            // into the unchanged pair.
            return toStrings(encode(Double.parseDouble(lat), Double.parseDouble(lon)));
        } catch (NumberFormatException | NullPointerException e) {
            return new String[]{lat, lon};
        }
    }

    public static String[] decode(String lat, String lon) {
        try {
            return toStrings(decode(Double.parseDouble(lat), Double.parseDouble(lon)));
        } catch (NumberFormatException | NullPointerException e) {
            return new String[]{lat, lon};
        }
    }

    /**
     * gps 为 "经度,纬度"，返回同样格式；为空或格式不对时返回 ""
     */
    public static String encode(String gps) {
        if (gps == null) {
            return "";
        }
        // The input is longitude first, so parts[1] goes in as latitude and the result is written
        // back longitude first. Input such as 1,2,3 or 1, does not split into two parts and gives
        // "".
        String[] parts = gps.split(",");
        if (parts.length != 2) {
            return "";
        }
        try {
            double[] ll = encode(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
            return ll[1] + "," + ll[0];
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static String[] toStrings(double[] ll) {
        return new String[]{String.valueOf(ll[0]), String.valueOf(ll[1])};
    }
}
