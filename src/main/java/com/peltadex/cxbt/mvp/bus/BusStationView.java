/*
 * Empty view contract, so BusStationPresenter has no view methods to call.
 */
package com.peltadex.cxbt.mvp.bus;

public interface BusStationView{

}
