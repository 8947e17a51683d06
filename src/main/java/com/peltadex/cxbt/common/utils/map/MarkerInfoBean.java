/*
 * Carries a marker's position, name, description and optional number as plain serializable fields,
 * so they can travel with the marker and be read back through the getters.
 */
package com.peltadex.cxbt.common.utils.map;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 地图Marker附带的信息，放在Marker的extraInfo中（key为"info"）
 * The position is kept as two doubles because LatLng is not Serializable.
 */
public class MarkerInfoBean implements Serializable {

    private double latitude;
    private double longitude;
    private String name;
    private String desc;
    /**
     * 站点编号等，未传入时为0
     */
    private int id;

    /**
     * A null LatLng throws here, since its fields are read directly.
     */
    public MarkerInfoBean(LatLng ll, String name, String desc) {
        this.latitude = ll.latitude;
        this.longitude = ll.longitude;
        this.name = name;
        this.desc = desc;
    }

    public MarkerInfoBean(LatLng ll, String name, String desc, int id) {
        this(ll, name, desc);
        // Chains to the three-argument constructor so the position is copied in one place.
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
