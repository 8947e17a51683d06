/*
 * Fetches the bus stations near a given coordinate and shows them as a single distance group. The
 * incoming latitude and longitude go through LL.decode before the request. Each returned station's
 * coordinates go through LL.encode, and the results are written back into the station objects
 * before display. getAllBusLines is a separate synchronous lookup through BusHelper.
 */
package com.peltadex.cxbt.mvp.nearstation;

import android.content.Context;

import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.bean.BusNearStationBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.util.BusHelper;

import java.util.ArrayList;
import java.util.List;

public class NearStationPresenter extends MvpPresenter<NearStationView> {

    public NearStationPresenter(NearStationView v) {
        attachView(v);
    }

    /**
     * 加载所有公交线路
     */
    public List<BusLineSimpleBean> getAllBusLines(Context context) {
        // Delegates directly to BusHelper and returns its list.
        return BusHelper.newInstance().getAllBusLine(context);
    }


    /**
     * 获取附近公交站
     *
     * @param lat 纬度
     * @param lon 经度
     */
    public void loadNearStations(String lat, String lon) {
        // The first element of the decoded pair is sent as latitude and the second as longitude.
        final String[] tmp = LL.decode(lat, lon);
        addSubscription(apiStores.getNearStationByLocation(tmp[0], tmp[1]), new SubscriberCallBack<>(new ApiCallback() {

            @Override
            public void onSuccess(Object model) {
                handleResponse((ApiResponseResult<List<BusStationModel>>) model);
            }

            public void handleResponse(ApiResponseResult<List<BusStationModel>> model) {
                // Success is judged by the code string equal to "200", not by any success flag.
                if (model.getCode().equals("200")) {
                    List<BusStationModel> list = model.getData();
                    if (!StringUtils.isEmptyArray(list)) {
                        // Rewrites the coordinates in place, so the same station objects passed to
                        // the view carry the encoded values.
                        for (int i = 0; i < list.size(); i++) {
                            BusStationModel stationModel = list.get(i);
                            String tmp[] = LL.encode(stationModel.getBsGpsLat(), stationModel.getBsGpsLon());
                            stationModel.setBsGpsLat(tmp[0]);
                            stationModel.setBsGpsLon(tmp[1]);
                        }
                        // All stations go into one group with a fixed distance label, so the view
                        // always receives a list of exactly one group.
                        List<BusNearStationBean> dataList = new ArrayList<>();
                        BusNearStationBean nearStationBean = new BusNearStationBean();
                        nearStationBean.setDistanceRange("步行1000米内");
                        nearStationBean.setTravelStations(list);
                        dataList.add(nearStationBean);
                        mvpView.showNearStations(dataList);
                    } else {
                        // An empty or missing station list is reported as error -1 with a fixed
                        // message.
                        mvpView.showError(-1, "noNearStation");
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.showError(-1, "getNearStation fail");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) {
                    // The code and message from the failure are forwarded unchanged.
                    mvpView.showError(code, msg);
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
