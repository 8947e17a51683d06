// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.core.PoiInfo: one place found by
// a search. Bus and subway lines have no location.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public enum POITYPE {
        POINT, BUS_STATION, BUS_LINE, SUBWAY_LINE
    }

    /**
     * Only these five fields exist here; the SDK's PoiInfo also has city, phoneNum and postCode,
     * which this stub never fills or parcels.
     */
    public String name;
    public String uid;
    public String address;
    public LatLng location;
    public POITYPE type;

    public PoiInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo p = new PoiInfo();
            p.name = in.readString();
            p.uid = in.readString();
            p.address = in.readString();
            p.location = in.readParcelable(LatLng.class.getClassLoader());
            int t = in.readInt();
            p.type = t < 0 ? null : POITYPE.values()[t];
            return p;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
