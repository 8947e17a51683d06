/*
 * Finds nearby walkers around a map point and uploads the user's own step record to apiStores.
 * Both methods pass the map LatLng through LL.decode before sending. loadNearWalkers then passes
 * each returned walker position through LL.encode before showing it, so outgoing coordinates go
 * through decode and incoming ones through encode. Only loadNearWalkers drives showLoading and
 * hideLoading; the upload reports just its result or its error.
 */
package com.peltadex.cxbt.mvp.walk;

import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.ApiWalkNear;
import com.peltadex.cxbt.model.ApiWalkRecode;
import com.peltadex.cxbt.model.ApiWalkRecodeQueryBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class WalkMapPresenter extends MvpPresenter<WalkMapView> {

    public WalkMapPresenter(WalkMapView mvpView) {
        this.attachView(mvpView);
    }

    public void loadNearWalkers(LatLng center) {
        mvpView.showLoading();
        // Index 0 of the returned array is sent as latitude and index 1 as longitude, each turned
        // into a string with String.valueOf.
        double[] mapLoc = LL.decode(center.latitude, center.longitude);
        addSubscription(
                apiStores.getWalkNearInfo(
                        String.valueOf(mapLoc[0]),
                        String.valueOf(mapLoc[1])),
                new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiWalkNear>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiWalkNear> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ApiWalkNear> model) {
                if (model.isSuccess()) {
                    //对获取到的所有经纬度坐标进行转换

                    for (int i = 0; i < model.getData().getList().size(); i++) {
                        // Each walker is rewritten in place, with element 0 of the result
                        // replacing latitude and element 1 longitude, so the objects passed to
                        // showNearWalkers carry the encoded positions; an empty list skips the
                        // loop and is still shown.
                        ApiWalkNear.ApiWalkNearInfo info = model.getData().getList().get(i);
                        double[] decodedLoc = LL.encode(info.getWkrGpsLat(),info.getWkrGpsLon());
                        info.setWkrGpsLat(decodedLoc[0]);
                        info.setWkrGpsLon(decodedLoc[1]);
                    }
                    mvpView.showNearWalkers(model.getData());
                } else {
                    mvpView.showError(-1, model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code, msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * step must be a decimal integer string, because it is sent as given and also parsed with
     * Integer.valueOf for the calorie value; for example, "1200" parses to 1200, while a
     * non-numeric or null step throws NumberFormatException before any request is made.
     */
    public void uploadWalkRecord(String step, LatLng current) {
        ApiWalkRecodeQueryBean queryBean = new ApiWalkRecodeQueryBean();
        double[] mapLoc = LL.decode(current.latitude, current.longitude);
        queryBean.setWkrStep(step);
        //计算卡路里
        queryBean.setWkrCalorie(StringUtils.getCalorieByStepCount(Integer.valueOf(step)));
        queryBean.setWkrGpsLat(String.valueOf(mapLoc[0]));
        queryBean.setWkrGpsLon(String.valueOf(mapLoc[1]));
        // The upload neither shows nor hides loading, and its completion does nothing; the view
        // hears only showRecordUploaded or showUploadError.
        addSubscription(apiStores.uploadWalkRecode(queryBean),
                        new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiWalkRecode>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiWalkRecode> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ApiWalkRecode> model) {
                if (model.isSuccess()) {
                    mvpView.showRecordUploaded(model.getData());
                } else {
                    mvpView.showUploadError(-1, model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showUploadError(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
