/*
 * Operations a taxi map screen exposes to its driver code. They cover requesting the location,
 * starting and stopping refresh, loading indicators, dialogs, errors, warnings, toasts and
 * messages, and drawing on the map with LatLng points. The drawing includes markers, the origin,
 * the destination, nearby drivers, camera moves and clearing the map. It also covers showing or
 * updating the order status, confirming and cancelling orders, resetting, and starting and
 * stopping navigation.
 */
package com.peltadex.cxbt.mvp.taxi;

import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.bean.DriverBean;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TaxiStatusBean;

import java.util.List;

public interface TaxiMapView<T> {
    public void requestLocation();
    public void startRefresh();
    public void stopRefresh();
    public void refreshStatus();
    public void showLoading();
    public void hideLoading();
    public void showDialog(String message);
    public void dismissDialog();
    public void showError(String message);
    /** 地图加载完毕 */
    public void onMapReady();
    public void showWarning(String message);
    public void showToast(String message);
    public void addMarker(LatLng latLng);
    public void showLocation(LatLng location);
    public void updateStatus(TaxiStatusBean baseListTaxiStatusBean);

    public void showDestination(TaxiPlaceBean placebean);
    public void clearMap();
    public void showStatus(TaxiStatusBean baseListTaxiStatusBean);
    public void zoomTo(LatLng location);
    public void moveTo(LatLng location);
    public void showDrivers(List<DriverBean> driverBeans);
    public void showPlace(TaxiPlaceBean bean);

    public void showOrigin(TaxiPlaceBean placebean);

    public void showConfirm(String msg);

    public void reset();

    public void confirmOrder();
    /** 开始导航 */
    public void startNavigation();
    /** 停止导航 */
    public void stopNavigation();

    public void cancelOrder2();

    public void showMessage(String s);

}
