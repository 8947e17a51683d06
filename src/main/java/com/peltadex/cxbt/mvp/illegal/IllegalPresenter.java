/*
 * Drives a violation-report screen: it loads nearby places for a map point, submits a report,
 * loads a user and loads earlier report records. Coordinates pass through LL in both directions.
 * Values sent to the server come from LL.decode, and values received from it are replaced by
 * LL.encode results before the view sees them. Each request is registered with addSubscription and
 * ends in the matching IllegalView callback. submitReport and loadReportRecords hide the loading
 * indicator when their subscription completes.
 */
package com.peltadex.cxbt.mvp.illegal;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.peltadex.cxbt.bean.IllegalNearBy;
import com.peltadex.cxbt.bean.IllegalReportBean;
import com.peltadex.cxbt.bean.IllegalReportRecode;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class IllegalPresenter extends MvpPresenter<IllegalView> {
    public IllegalPresenter(IllegalView mvpView) {
        super.attachView(mvpView);
    }

    public void loadNearby(LatLng latLng) {
        // Element 0 of the decoded array goes out in the latitude position and element 1 in the
        // longitude position, both as strings.
        double[] decodedPoint = LL.decode(latLng.latitude, latLng.longitude);
        addSubscription(apiStores.getNearIllegalInfo(String.valueOf(decodedPoint[0]), String.valueOf(decodedPoint[1])), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<IllegalNearBy>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<IllegalNearBy>> model) {
                handleNearbyResult(model);
            }

            public void handleNearbyResult(ApiResponseResult<List<IllegalNearBy>> nearByResult) {
                if (nearByResult.isSuccess()) {
                    // Each returned place has its latitude and longitude overwritten in place with
                    // LL.encode results, and then that same list goes to the view. An empty list
                    // is reported as an error with code -1 and a fixed "no relevant places nearby"
                    // message rather than as an empty result.
                    if(nearByResult.getData().size() > 0) {
                        for (int i = 0; i < nearByResult.getData().size(); i++) {
                            IllegalNearBy nearBy = nearByResult.getData().get(i);
                            double[] latLonEncode = LL.encode(nearBy.getLat(), nearBy.getLon());
                            nearBy.setLat(latLonEncode[0]);
                            nearBy.setLon(latLonEncode[1]);
                        }
                        mvpView.showNearby(nearByResult.getData());
                    } else {
                        mvpView.showError(-1, "附近没有相关地点");
                    }
                } else {
                    mvpView.showError(-1, nearByResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void submitReport(IllegalReportBean bean) {
        mvpView.showLoading();
        // A copy carries the decoded coordinates, so the caller's bean keeps its map coordinates
        // and can be submitted again.
        IllegalReportBean sent = new Gson().fromJson(new Gson().toJson(bean), IllegalReportBean.class);
        // Decoding reads from the caller's bean, not from the copy. The copy's coordinates are
        // then overwritten with element 0 as latitude and element 1 as longitude. The Gson round
        // trip copies whatever fields Gson serializes.
        String[] located = LL.decode(bean.getWurGpsLat(), bean.getWurGpsLon());
        sent.setWurGpsLat(located[0]);
        sent.setWurGpsLon(located[1]);
        addSubscription(apiStores.commitIllegalReport(sent), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {

                handleReportResult(model);
            }

            // A server rejection reports code -1 with the server's message, while a transport
            // failure passes its own code.
            public void handleReportResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    mvpView.onReportSuccess();
                } else {
                    mvpView.showReportError(-1, result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showReportError(code, msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void loadUser(String passengerId) {
        addSubscription(apiStores.getUser(passengerId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<User>>() {
            @Override
            public void onSuccess(ApiResponseResult<User> model) {
                // The response is cast to the raw type to read its data, and the user goes to the
                // view without any isSuccess check. A failure is only logged, and
                // dismissUserLoading runs from onCompleted.
                User user = (User) ((ApiResponseResult) model).getData();
                mvpView.showUser(user);
                Log.e("getUser", "onSuccess");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("getUser", "onFailure");
            }

            @Override
            public void onCompleted() {
                Log.e("getUser", "onCompleted");
                mvpView.dismissUserLoading();
            }
        }));
    }

    public void loadReportRecords() {
        addSubscription(apiStores.getReportRecodeList(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<IllegalReportRecode>>() {
            @Override
            public void onSuccess(ApiResponseResult<IllegalReportRecode> model) {
                handleReportRecordsResult(model);
            }

            public void handleReportRecordsResult(ApiResponseResult<IllegalReportRecode> recordsResult) {
                if (recordsResult.isSuccess()) {
                    // Each record's coordinates are rewritten in place with LL.encode results, but
                    // only the total reaches the view. A server rejection and a transport failure
                    // both show a total of 0.
                    for (int i = 0; i < recordsResult.getData().getList().size(); i++) {
                        IllegalReportRecode.IllegalReportRecodeItem record = recordsResult.getData().getList().get(i);
                        String[] result = LL.encode(record.getWuGpsLat(), record.getWurGpsLon());
                        record.setWuGpsLat(result[0]);
                        record.setWurGpsLon(result[1]);

                    }
                    mvpView.showTotal(recordsResult.getData().getTotal());
                } else {
                    mvpView.showTotal(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showTotal(0);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
