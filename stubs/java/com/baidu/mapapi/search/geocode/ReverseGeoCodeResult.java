// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.geocode.ReverseGeoCodeResult:
// the address at a point and the places around it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error, LatLng location, String address,
            AddressComponent addressDetail, List<PoiInfo> poiList) {
        this.error = error;
        this.location = location;
        this.address = address;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
    }

    /** The point asked about. */
    public LatLng getLocation() {
        return location;
    }

    /** Empty when nothing was found. */
    public String getAddress() {
        return address;
    }

    /** Never null; its fields are empty when nothing was found. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** Nearest first; null when nothing was found. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
