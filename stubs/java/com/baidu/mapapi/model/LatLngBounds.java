// Stand-in for the Baidu map SDK class com.baidu.mapapi.model.LatLngBounds: the rectangle spanned
// by the points given to its Builder.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng p) {
        return p != null && p.latitude >= southwest.latitude && p.latitude <= northeast.latitude
                && p.longitude >= southwest.longitude && p.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    public static final class Builder {
        private double north = -90, south = 90, east = -180, west = 180;
        private boolean empty = true;

        public Builder include(LatLng p) {
            if (p != null) {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
                empty = false;
            }
            return this;
        }

        /**
         * Null when no point was included.
         */
        public LatLngBounds build() {
            if (empty) {
                return null;
            }
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
