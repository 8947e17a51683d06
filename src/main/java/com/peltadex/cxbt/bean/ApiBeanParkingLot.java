/*
 * Describes a parking lot with every value stored as a string, including counts and coordinates.
 * An instance can be built empty and filled through setters. It can also be built from a Baidu map
 * search PoiInfo, which copies the place's id, name, address and position and sets both counts to
 * "0".
 */
package com.peltadex.cxbt.bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class ApiBeanParkingLot {
	private String parkUid;
	private String parkName;
	private String parkAddress;
	private String parkNumLeft;
	private String parkNumAll;
	private String parkGpsLat;
	private String parkGpsLon;
	private String parkSyncTime;


    public ApiBeanParkingLot() {
    }

    /**
     * Throws a plain Exception if the item is null or lacks uid, location or name; address may
     * still be null, and parkSyncTime is left null in every case.
     */
    public ApiBeanParkingLot(PoiInfo item) throws Exception {
        if (item == null || item.uid == null || item.location == null || item.name == null)
            throw new Exception("item was null");

        this.parkUid = item.uid;
        this.parkName = item.name;
        this.parkAddress = item.address;
        this.parkNumLeft = "0";
        this.parkNumAll = "0";
        // String.valueOf renders the double coordinates, so a latitude of 30.5 and a longitude of
        // 114.3 become "30.5" and "114.3".
        this.parkGpsLat = String.valueOf(item.location.latitude);
        this.parkGpsLon = String.valueOf(item.location.longitude);
    }

	public String getParkUid() {
		return parkUid;
	}
	public void setParkUid(String parkUid) {
		this.parkUid = parkUid;
	}
	public String getParkName() {
		return parkName;
	}
	public void setParkName(String parkName) {
		this.parkName = parkName;
	}
	public String getParkAddress() {
		return parkAddress;
	}
	public void setParkAddress(String parkAddress) {
		this.parkAddress = parkAddress;
	}
	public String getParkNumLeft() {
		return parkNumLeft;
	}
	public void setParkNumLeft(String parkNumLeft) {
		this.parkNumLeft = parkNumLeft;
	}
	public String getParkNumAll() {
		return parkNumAll;
	}
	public void setParkNumAll(String parkNumAll) {
		this.parkNumAll = parkNumAll;
	}
	public String getParkGpsLat() {
		return parkGpsLat;
	}
	public void setParkGpsLat(String parkGpsLat) {
		this.parkGpsLat = parkGpsLat;
	}
	public String getParkGpsLon() {
		return parkGpsLon;
	}
	public void setParkGpsLon(String parkGpsLon) {
		this.parkGpsLon = parkGpsLon;
	}

	public String getParkSyncTime() {
		return parkSyncTime;
	}
	public void setParkSyncTime(String parkSyncTime) {
		this.parkSyncTime = parkSyncTime;
	}

}
