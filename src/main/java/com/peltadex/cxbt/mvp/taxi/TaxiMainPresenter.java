/*
 * Runs the taxi-hailing map screen. It keeps the device fix, the start and end places, the nearby
 * drivers, the user and the current order in a TaxiMainModel, and pushes results to a TaxiMapView.
 * Location and POI callbacks set the places, a start change triggers a nearby-driver search, and
 * callTaxi places an order only when that search found drivers. A placed or recovered order starts
 * a java.util.Timer that requests the order status every 5 seconds; dispatchStatus turns each
 * status code into view calls and, for several codes, stops polling. If polling is still on after
 * 60 seconds, the order is cancelled. The polling, hasOrder and elapsedSeconds fields are shared
 * between the Timer thread and the request callbacks; coordinates go out through LL.decode and
 * come back through LL.encode.
 */
package com.peltadex.cxbt.mvp.taxi;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.peltadex.cxbt.bean.ApiBeanDriverSearch;
import com.peltadex.cxbt.bean.DriverBean;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TaxiStatusBean;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.bean.apibean.ApiBeanTaxiDriverLatlng;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanCancelOrder;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTaxiComplete;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTaxiMakeOrder;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTaxiNearBy;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.TaxiMainModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TaxiMainPresenter extends MvpPresenter<TaxiMapView> {
    /**
     * The timer task reads this on each tick and keeps refreshing the status while it is true.
     * stopPolling and cancelTimer clear it, and startPolling starts a timer only when it is false.
     */
    private boolean polling = false;
    /**
     * Marks that the server holds an order, and cancelOrder sends a cancel request only when it is
     * true. It is set by startTimer, a successful callTaxi and checkOngoingOrder, and cleared by
     * cancelTimer, a rejected order and an empty ongoing-order reply.
     */
    private boolean hasOrder = false;
    /**
     * Counts seconds of polling in 5-second steps and is reset to 0 by startTimer; polling ends
     * when it reaches 60.
     */
    private int elapsedSeconds = 0;
    private TaxiMainModel model;
    /**
     * startTimer creates these on demand and cancelTimer sets them back to null, because a
     * cancelled Timer cannot schedule again.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    public TaxiMainPresenter(TaxiMapView mvpView) {
        attachView(mvpView);
        model = new TaxiMainModel();
    }

    /**
     * The user's name is sent as the phone field by callTaxi and searchNearbyDrivers, so it must
     * be set before either of them runs.
     */
    public void updateUser(User user) {
        model.setUser(user);
    }

    /**
     * Each fix is stored as the device location and also replaces the start place, so a start
     * chosen earlier from a POI is overwritten.
     */
    public void onLocationReceived(BDLocation location) {
        model.setmLocation(new TaxiPlaceBean(location));
        applyLocationAsStart(location);
    }

    public void onStartPoiSelected(PoiInfo poiInfo) {
        model.setStartPlace(new TaxiPlaceBean(poiInfo));
        mvpView.showPlace(model.getStartPlace());
    }

    /**
     * Does nothing unless a view is attached; otherwise it stores the new start, shows it and
     * starts a nearby-driver search from it.
     */
    public void onStartPlaceChanged(TaxiPlaceBean placeBean) {
        if (mvpView != null) {
            model.setStartPlace(placeBean);
            mvpView.showDestination(placeBean);
            searchNearbyDrivers();
        }
    }

    /**
     * The start place is rebuilt from the fix even with no view attached; only the display step
     * waits for a view.
     */
    public void applyLocationAsStart(BDLocation location) {
        model.setStartPlace(new TaxiPlaceBean(location));
        if (model.getStartPlace() != null&&mvpView!=null) {
            mvpView.showPlace(model.getStartPlace());
        }
    }


    public void onEndPoiSelected(PoiInfo poiInfo) {
        model.setEndPlace(new TaxiPlaceBean(poiInfo));
        mvpView.showOrigin(model.getEndPlace());
    }

    /**
     * Centres on the start place when it has coordinates and on the device location otherwise.
     * With no device fix it shows a toast, even if a start place exists. Example: a start picked
     * from a POI with coordinates gives the POI's point, while a start with null coordinates gives
     * the device point.
     */
    public void showStartLocation() {
        if (model.getmLocation() == null) {
            mvpView.showToast("定位失败，请检查您的网络状态");
        } else {
            if (model.getStartPlace() == null) {
                mvpView.showLocation(model.getmLocation().getLl());
            } else if (model.getStartPlace().getLl() == null) {
                mvpView.showLocation(model.getmLocation().getLl());
            } else
                mvpView.showLocation(model.getStartPlace().getLl());
        }
    }

    /**
     * Unlike showStartLocation, this always moves to the device fix and ignores the start place.
     */
    public void showCurrentLocation() {
        if (model.getmLocation() == null) {
            mvpView.showToast("定位失败，请检查您的网络状态");
        } else {
            mvpView.moveTo(model.getmLocation().getLl());
        }
    }

    /**
     * Places an order only when the last nearby search left drivers in the model; with none, it
     * calls startNavigation instead. It needs a start place, an end place and a user, plus a
     * device fix when the start place has no coordinates.
     */
    public void callTaxi() {
        if (model.getDriverBeen().size() <= 0) {
            mvpView.startNavigation();
        } else {
            LatLng ll;
            // The start place's coordinates are preferred, and the device location is the
            // fallback.
            ll = model.getStartPlace().getLl();
            if (ll == null)
                ll = model.getmLocation().getLl();
            System.out.println("GPS" + String.valueOf(ll.latitude) + String.valueOf(ll.longitude));
            ApiQueryBeanTaxiMakeOrder taxiMakeOrder = new ApiQueryBeanTaxiMakeOrder();
            // Coordinates go out through LL.decode, while coordinates in server replies come back
            // through LL.encode.
            double[] txt = LL.decode(ll.latitude, ll.longitude);
            taxiMakeOrder.setmLatitude(String.valueOf(txt[0]));
            taxiMakeOrder.setmLongitude(String.valueOf(txt[1]));
            taxiMakeOrder.setAddress(model.getStartPlace().getName());
            taxiMakeOrder.setPhone(model.getUser().getUsrUsername());
            taxiMakeOrder.setDest(model.getEndPlace().getName());
            // A non-success reply resets the flags and shows an error, but a transport failure
            // reaching onFailure is only logged and leaves the state unchanged.
            addSubscription(apiStores.orderTaxi(taxiMakeOrder), new SubscriberCallBack<>(new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    // The parameter named model hides the presenter's field inside this method, so
                    // the method only casts the reply and hands it on.
                    handleOrderResult((ApiResponseResult<TaxiStatusBean>) model);
                }

                public void handleOrderResult(ApiResponseResult<TaxiStatusBean> taxiStatusBeanApiResponseResult) {
                    if (taxiStatusBeanApiResponseResult.isSuccess()) {
                        TaxiStatusBean data = taxiStatusBeanApiResponseResult.getData();
                        // The car position is converted only when both parts are present; a reply
                        // without a car position keeps its empty values.
                        if (!TextUtils.isEmpty(data.getTaCarGpsLat()) && !TextUtils.isEmpty(data.getTaCarGpsLon())) {
                            String[] gps = LL.encode(data.getTaCarGpsLat(), data.getTaCarGpsLon());
                            data.setTaCarGpsLat(gps[0]);
                            data.setTaCarGpsLon(gps[1]);
                        }
                        hasOrder = true;
                        model.setStatus(taxiStatusBeanApiResponseResult.getData());
                        startPolling();
                    } else {
                        hasOrder = false;
                        polling = false;
                        mvpView.showError(taxiStatusBeanApiResponseResult.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    CXNTLoger.log("default_passenger", msg);
                }

                @Override
                public void onCompleted() {
                    CXNTLoger.log("default_passenger", "complete");
                }
            }));
        }
    }

    public void startPolling() {
        // The guard keeps the single TimerTask from being scheduled twice, which Timer.schedule
        // rejects with IllegalStateException; a timer left running by stopPolling is cancelled.
        if (!polling) {
            cancelTimer();
            polling = true;
            startTimer();
        }
    }

    public void stopPolling() {
        // Only clears the flag. The running timer notices on its next tick, up to 5 seconds later,
        // and cancels itself, and a status request already sent still completes.
        polling = false;
    }

    private void startTimer() {
        // hasOrder is forced true here as well, so the 60-second cancel in the task always sends a
        // request.
        hasOrder = true;
        elapsedSeconds = 0;
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new TimerTask() {

                // Polls the order status every 5 seconds; once polling stops the timer ends, and
                // after 60 seconds still polling (no driver yet) the order is cancelled.
                @Override
                public void run() {
                    // Ticks fall at 0, 5, …, 55 seconds, and each one adds 5 and refreshes, giving
                    // 12 requests. The tick at 60 seconds finds elapsedSeconds at 60 and takes the
                    // else branch. This runs on the Timer's own thread, not the UI thread.
                    if (polling && elapsedSeconds < 60) {
                        elapsedSeconds += 5;
                        refreshOrderStatus();
                    } else {
                        // If polling is still true here, no status stopped it within 60 seconds.
                        // cancelOrder runs before cancelTimer, so hasOrder is still true when
                        // cancelOrder checks it.
                        if (polling)
                            cancelOrder();
                        cancelTimer();
                    }
                }
            };
        }
        // This is a fixed-delay schedule with no initial delay, so the first status request goes
        // out at once.
        refreshTimer.schedule(refreshTask, 0, 5000);
    }


    /**
     * Looks up taxis around the start place, falling back to the device fix, and shows a toast and
     * returns when neither has coordinates. A start place must be set, because its coordinates are
     * read first.
     */
    public void searchNearbyDrivers() {
        LatLng ll;
        ll = model.getStartPlace().getLl();
        if (ll == null) {
            ll = model.getmLocation().getLl();
        }
        if (ll == null) {
            mvpView.showToast("定位失败");
            return;
        }
        System.out.println("GPS" + String.valueOf(ll.latitude) + String.valueOf(ll.longitude));
        ApiQueryBeanTaxiNearBy nearBy = new ApiQueryBeanTaxiNearBy();
        double[] txt = LL.decode(ll.latitude, ll.longitude);
        nearBy.setPhone(model.getUser().getUsrUsername());
        nearBy.setmLatitude(String.valueOf(txt[0]));
        nearBy.setmLongitude(String.valueOf(txt[1]));
        addSubscription(apiStores.queryNearByTaxis(nearBy), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleDriverSearchResult((ApiResponseResult<ApiBeanDriverSearch>) model);
            }

            public void handleDriverSearchResult(ApiResponseResult<ApiBeanDriverSearch> apiBeanDriverSearchApiResponseResult) {
                // A non-success reply changes nothing: the earlier drivers stay in the model and
                // on the map.
                if (apiBeanDriverSearchApiResponseResult.isSuccess()) {
                    // The total is parsed from a string, but the count shown is the number of
                    // rows. For example, total "3" with 2 rows stores and draws 2 drivers and
                    // warns "2".
                    if (Integer.parseInt(apiBeanDriverSearchApiResponseResult.getData().getTotal()) > 0) {
                        ArrayList<DriverBean> row = apiBeanDriverSearchApiResponseResult.getData().getRow();
                        if (row.size() > 0) {
                            for (int i = 0; i < row.size(); i++) {
                                DriverBean bean = row.get(i);
                                // Each driver's position is converted in place before the list is
                                // stored, so the model and the map both use the converted values.
                                String[] gps = LL.encode(bean.getLatitude(), bean.getLongitude());
                                bean.setLatitude(gps[0]);
                                bean.setLongitude(gps[1]);
                            }
                            model.setDriverBeen(row);
                            showDriversOnMap();
                            mvpView.showWarning(String.valueOf(row.size()));

                        } else {
                            // A positive total with no rows empties the list and calls
                            // startNavigation, the same call callTaxi makes when no drivers are
                            // known.
                            model.clearDriverBean();
                            mvpView.startNavigation();
                        }
                    } else {
                        // No taxi near: an earlier answer's drivers and markers go, and the count reads 0.
                        model.clearDriverBean();
                        showDriversOnMap();
                        mvpView.showWarning("0");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
            }
        }));
        return;

    }

    /**
     * Stops the timer and its task if both exist, then resets all four fields in any case. It can
     * therefore be called with no timer running, and startTimer must build a new timer afterwards.
     */
    private void cancelTimer() {
        if (refreshTimer != null && refreshTask != null) {
            refreshTimer.cancel();
            refreshTask.cancel();
            refreshTimer = null;
            refreshTask = null;
            hasOrder = false;
            polling = false;
        }
        refreshTimer = null;
        refreshTask = null;
        hasOrder = false;
        polling = false;
    }

    public void refreshOrderStatus() {
        // Needs a stored order status, which callTaxi or checkOngoingOrder sets. The timer task
        // calls this on each tick from the Timer thread.
        addSubscription(apiStores.queryTaxiStatus(model.getStatus().getTaUid()),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleStatusResult((ApiResponseResult<TaxiStatusBean>) model);
                    }

                    public void handleStatusResult(ApiResponseResult<TaxiStatusBean> taxiStatusBeanApiResponseResult) {
                        if (taxiStatusBeanApiResponseResult.isSuccess()) {
                            TaxiStatusBean data = taxiStatusBeanApiResponseResult.getData();
                            String[] gps = LL.encode(data.getTaCarGpsLat(), data.getTaCarGpsLon());
                            data.setTaCarGpsLat(gps[0]);
                            data.setTaCarGpsLon(gps[1]);
                            // The converted reply goes into the model before dispatchStatus runs,
                            // because code 5 reads the stored status back from the model.
                            model.refreshStatus(data);
                            dispatchStatus(taxiStatusBeanApiResponseResult.getData());
                        } else {
                            mvpView.showToast(taxiStatusBeanApiResponseResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger", "complete");
                    }

                }));
    }


    private void dispatchStatus(TaxiStatusBean data) {
        // The code is trimmed, so " 5 " counts as "5". An empty code only clears the map, and
        // polling goes on.
        String status = data.getTaStatus().trim();
        if (TextUtils.isEmpty(status)) {
            mvpView.clearMap();
        } else {
            switch (status) {
                // Codes 0 to 3 do nothing here, so polling continues; if only these codes arrive
                // for 60 seconds, the timer cancels the order.
                case "0":
                case "1":
                case "2":

                    break;
                case "3":

                    break;
                case "4":
                    stopPolling();
                    mvpView.hideLoading();
                    mvpView.confirmOrder();
                    break;
                // Only this code starts driver tracking, after showing the order id and the stored
                // status. Every other code that stops polling ends with confirmOrder instead.
                case "5":
                    stopPolling();
                    mvpView.showMessage(model.getStatus().getTaUid());
                    mvpView.onMapReady();
                    mvpView.showStatus(model.getStatus());
                    trackDriverLocation();
                    break;
                case "6":
                    stopPolling();
                    mvpView.showLoading();
                    mvpView.confirmOrder();
                    break;
                case "7":
                    stopPolling();
                    mvpView.startRefresh();
                    mvpView.confirmOrder();
                    break;
                case "8":
                    stopPolling();
                    mvpView.stopRefresh();
                    mvpView.confirmOrder();
                    break;
                case "9":
                    stopPolling();
                    mvpView.reset();
                    mvpView.confirmOrder();
                    break;
                case "10":
                    stopPolling();
                    mvpView.startNavigation();
                    mvpView.confirmOrder();
                    break;
                // Code 13 does not stop polling, so status requests continue after it, as they do
                // for any code not listed.
                case "13":
                    mvpView.stopNavigation();
                    break;
                case "14":
                    stopPolling();
                    mvpView.requestLocation();
                    mvpView.confirmOrder();
                    break;
            }
        }
    }


    public void cancelOrder() {
        // Polling stops first, so no further refresh starts while the cancel is in flight. This
        // path also runs from the Timer thread when the 60-second limit is reached.
        stopPolling();
        if (!hasOrder) {
            mvpView.hideLoading();
        } else {
            // The cancel carries a fixed reason text. On success the model's status is set to "3"
            // and loading is hidden; a non-success reply changes nothing.
            addSubscription(apiStores.cancelTaxiOrder(model.getStatus().getTaUid(), new ApiQueryBeanCancelOrder("尚未接单")), new SubscriberCallBack<>(new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    handleCancelResult((ApiResponseResult<Object>) model);
                }

                public void handleCancelResult(ApiResponseResult<Object> objectApiResponseResult) {
                    if (objectApiResponseResult.isSuccess()) {
                        TaxiMainPresenter.this.model.refreshStatus("3");
                        mvpView.hideLoading();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    CXNTLoger.log("default_passenger", msg);
                }

                @Override
                public void onCompleted() {
                    CXNTLoger.log("default_passenger", "complete");
                }
            }));
        }
    }

    public void showDriversOnMap() {
        // Drawing order: cancelOrder2 on the view, then the marker at the device location, then a
        // zoom to the end place if it has coordinates, then the drivers if there are any. A device
        // fix is required.
        mvpView.cancelOrder2();
        mvpView.addMarker(model.getmLocation().getLl());
        if (model.getEndPlace() != null && model.getEndPlace().getLl() != null)
            mvpView.zoomTo(model.getEndPlace().getLl());
        if (model.getDriverBeen().size() > 0)
            mvpView.showDrivers(model.getDriverBeen());
    }

    public void openOrderDetail() {
        // Needs an order status in the model.
        mvpView.showDialog(model.getStatus().getTaUid());
    }

    /**
     * Needs both an order status in the model and a device fix.
     */
    public void completeOrder() {
        ApiQueryBeanTaxiComplete completeBean = new ApiQueryBeanTaxiComplete();
        // Completion reports the device location, not the start place; the refresh is stopped
        // only when the server accepts it.
        double[] txt = LL.decode(model.getmLocation().getLl().latitude, model.getmLocation().getLl().longitude);
        completeBean.setTa_uid(model.getStatus().getTaUid());
        completeBean.setmLatitude(String.valueOf(txt[0]));
        completeBean.setmLongitude(String.valueOf(txt[1]));
        addSubscription(apiStores.passCompleteOrder(completeBean), new SubscriberCallBack<>(new ApiCallback() {

            @Override
            public void onSuccess(Object model) {
                handleCompleteResult((ApiResponseResult<TaxiStatusBean>) model);
            }

            public void handleCompleteResult(ApiResponseResult<TaxiStatusBean> taxiStatusBeanApiResponseResult) {
                if (taxiStatusBeanApiResponseResult.isSuccess()) {
                    mvpView.stopRefresh();
                } else {
                    mvpView.showToast(taxiStatusBeanApiResponseResult.getMessage());
                }
            }

            // Unlike most requests here, a transport failure also shows the user a toast.
            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                mvpView.showToast("连接超时");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
            }
        }));
    }

    /**
     * dispatchStatus calls this once for code 5, and nothing in this class repeats it, since
     * polling has already been stopped.
     */
    public void trackDriverLocation() {
        addSubscription(apiStores.queryCarLocationAfterAccept(model.getStatus().getTaUid()),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleDriverLocationResult((ApiResponseResult<ApiBeanTaxiDriverLatlng>) model);
                    }

                    public void handleDriverLocationResult(ApiResponseResult<ApiBeanTaxiDriverLatlng> apiBeanTaxiDriverLatlngApiResponseResult) {
                        if (apiBeanTaxiDriverLatlngApiResponseResult.isSuccess()) {
                            ApiBeanTaxiDriverLatlng data = apiBeanTaxiDriverLatlngApiResponseResult.getData();
                            String[] gps = LL.encode(data.getTA_CAR_GPS_LAT(), data.getTA_CAR_GPS_LON());
                            data.setTA_CAR_GPS_LAT(gps[0]);
                            data.setTA_CAR_GPS_LON(gps[1]);
                            // The view is updated only when model.refreshDriverLocation returns
                            // true; otherwise the converted position stays in the model without a
                            // redraw.
                            if (model.refreshDriverLocation(apiBeanTaxiDriverLatlngApiResponseResult.getData()))
                                mvpView.updateStatus(TaxiMainPresenter.this.model.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                    }

                    // The dialog is dismissed when the request completes.
                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger", "complete");
                        mvpView.dismissDialog();
                    }
                }));
    }

    /**
     * Asks the server for a current order. A reply with a non-empty id becomes the model's status
     * and starts polling as if the order had just been placed; an empty reply only clears
     * hasOrder, and a non-success reply changes nothing.
     */
    public void checkOngoingOrder() {
        addSubscription(apiStores.queryHasTaxiOrder(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleOngoingOrderResult((ApiResponseResult<TaxiStatusBean>) model);
            }

            public void handleOngoingOrderResult(ApiResponseResult<TaxiStatusBean> taxiStatusBeanApiResponseResult) {
                if (taxiStatusBeanApiResponseResult.isSuccess()) {
                    if (taxiStatusBeanApiResponseResult.getData() != null && !TextUtils.isEmpty(taxiStatusBeanApiResponseResult.getData().getTaUid())) {
                        hasOrder = true;
                        model.setStatus(taxiStatusBeanApiResponseResult.getData());
                        mvpView.refreshStatus();
                        startPolling();
                    } else {
                        hasOrder = false;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
            }
        }));
    }

    public void callDriver() {
        try {
            // Any exception from reading the phone number or showing the confirm is printed and
            // shown as a toast with its message.
            mvpView.showConfirm(model.getDriverPhone());
        } catch (Exception e) {
            e.printStackTrace();
            mvpView.showToast(e.getMessage());
        }
    }
}
