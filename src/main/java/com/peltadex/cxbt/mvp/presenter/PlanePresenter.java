/*
 * Requests plane listings for a start and end place and reports them to a PlaneView. Loading is
 * shown before the request and hidden in onCompleted. A successful response shows either the empty
 * state or the list. A failure and an unsuccessful response both go to showError.
 */
package com.peltadex.cxbt.mvp.presenter;

import com.peltadex.cxbt.model.PlaneModel;
import com.peltadex.cxbt.model.PlaneQueryBean;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class PlanePresenter extends MvpPresenter<PlaneView> {

    public PlanePresenter(PlaneView view) {
        attachView(view);
    }

    public void queryPlanes(String start, String end) {
        mvpView.showLoading();
        PlaneQueryBean queryBean = new PlaneQueryBean();
        queryBean.setStart(start);
        queryBean.setEnd(end);
        // The plane query bean is the request body, and the typed result comes back through the
        // ApiCallback.
        addSubscription(apiStores.getPlaneListInfo(queryBean), new SubscriberCallBack<List<PlaneModel>>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleResult((ApiResponseResult<List<PlaneModel>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows a fixed network-failure text on a transport failure, ignoring both code
                // and msg.
                mvpView.showError("网络请求失败");
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            public void handleResult(ApiResponseResult<List<PlaneModel>> res) {
                if (res.isSuccess()) {
                    List<PlaneModel> planes = res.getData();
                    // An empty list goes to showEmpty, so showPlanes only ever receives at least
                    // one plane.
                    if (planes.size() == 0){
                        mvpView.showEmpty();
                    } else {
                        mvpView.showPlanes(planes);
                    }
                } else {
                    mvpView.showError(res.getMessage());
                }
            }
        }));
    }

}
