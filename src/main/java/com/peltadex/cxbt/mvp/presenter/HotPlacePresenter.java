/*
 * Loads popular places for a city and hands them to a HotPlaceView as PlaceBean items. The type
 * string picks which apiStores call builds the request. Each result goes back through the
 * anonymous ApiCallback: a success response is converted and shown, a failure shows an error, and
 * a response that is not a success shows nothing.
 */
package com.peltadex.cxbt.mvp.presenter;

import android.util.Log;

import com.peltadex.cxbt.bean.HotPlaceBean;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

import rx.Observable;

public class HotPlacePresenter extends MvpPresenter<HotPlaceView> {

    public HotPlacePresenter(HotPlaceView view) {
        attachView(view);
    }

    /**
     * 查询热门位置
     */
    public void queryHotPlaces(String cityId, String hot_city_bus) {
        // Starts null and is set by at most one branch below, so a type string that matches none
        // of the four leaves it null. hot_city_bus must be non-null, because equals is called on
        // it.
        Observable<ApiResponseResult<ArrayList<HotPlaceBean>>> observable = null;
        // 客运
        if (hot_city_bus.equals("hot_city_bus")) {
            observable = apiStores.getHotPlace(cityId);
        }
        // 火车
        else if (hot_city_bus.equals("hot_city_train")) {
            // The hot_city_train, hot_city_plane and hot_city_passenger branches share
            // getTrainHotCity and differ only in the second argument: "1", "0" and "2".
            observable = apiStores.getTrainHotCity(cityId, "1");
        }
        // 客机
        else if (hot_city_bus.equals("hot_city_plane")) {
            observable = apiStores.getTrainHotCity(cityId, "0");
        }
        // 客运（汽车站）
        else if (hot_city_bus.equals("hot_city_passenger")) {
            observable = apiStores.getTrainHotCity(cityId, "2");
        }

        addSubscription(observable, new SubscriberCallBack<ArrayList<HotPlaceBean>>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                // The callback receives the response as Object, so it is cast back to the list
                // type that the chosen call returns.
                handleResult((ApiResponseResult<ArrayList<HotPlaceBean>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("hotPlace", "onFailure");
                // The numeric code is passed through, but msg is replaced by a fixed network-error
                // text.
                mvpView.showError(code, "网络错误");
            }

            @Override
            public void onCompleted() {
                Log.e("hotPlace", "onCompleted");
            }

            public void handleResult(ApiResponseResult<ArrayList<HotPlaceBean>> res) {
                // When isSuccess is false, the view gets no call at all.
                if (res.isSuccess()) {
                    ArrayList<HotPlaceBean> hotPlaces = res.getData();
                    // The second argument is always -1 on this path.
                    mvpView.showHotPlaces(toPlaceBeans(hotPlaces), -1);
                }
            }
        }));
    }

    /**
     * Builds one PlaceBean per HotPlaceBean, in the same order. An empty input gives an empty
     * list.
     */
    private ArrayList<PlaceBean> toPlaceBeans(ArrayList<HotPlaceBean> hotPlaces) {
        ArrayList<PlaceBean> places = new ArrayList<>();
        for (HotPlaceBean hotPlace : hotPlaces) {
            places.add(new PlaceBean(hotPlace));
        }
        return places;
    }
}
