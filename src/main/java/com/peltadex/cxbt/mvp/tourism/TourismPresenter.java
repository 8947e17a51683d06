/*
 * Loads two lists for the tourism screen, the broadcasts and the menu, and reports each to a
 * TourismView. Both queries show loading on start and hide it in onCompleted, sharing the one
 * indicator. Broadcast failures go to showError, while menu failures go to showMenuError. Either
 * query's empty result calls the same showEmpty.
 */
package com.peltadex.cxbt.mvp.tourism;

import com.peltadex.cxbt.model.TourismBroadcastModel;
import com.peltadex.cxbt.model.TourismModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class TourismPresenter extends MvpPresenter<TourismView> {


    public TourismPresenter(TourismView view) {
        attachView(view);
    }

    public void queryBroadcasts() {
        mvpView.showLoading();
        // Takes no parameters. The broadcast list comes back through the ApiCallback.
        addSubscription(apiStores.getToruismBroadcastList(), new SubscriberCallBack<List<TourismBroadcastModel>>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleResult((ApiResponseResult<List<TourismBroadcastModel>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            public void handleResult(ApiResponseResult<List<TourismBroadcastModel>> res) {
                if (res.isSuccess()) {
                    List<TourismBroadcastModel> bensList = res.getData();
                    // Zero broadcasts shows the empty state, so showBroadcasts never gets an empty
                    // list.
                    if (bensList.size() == 0) {
                        mvpView.showEmpty();
                    } else {
                        mvpView.showBroadcasts(bensList);
                    }
                } else {
                    mvpView.showError(res.getMessage());
                }
            }
        }));
    }

    /**
     * Runs separately from queryBroadcasts. If both are in flight, whichever completes first hides
     * the shared loading indicator.
     */
    public void queryMenu() {
        mvpView.showLoading();
        addSubscription(apiStores.getToruismMenuList(), new SubscriberCallBack<List<TourismModel>>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleResult((ApiResponseResult<List<TourismModel>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Menu errors use their own view method, so the broadcast error display is left
                // untouched.
                mvpView.showMenuError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            public void handleResult(ApiResponseResult<List<TourismModel>> res) {
                if (res.isSuccess()) {
                    List<TourismModel> bensList = res.getData();
                    // An empty menu uses the same showEmpty as an empty broadcast list, so the
                    // view cannot tell which query it came from.
                    if (bensList.size() == 0) {
                        mvpView.showEmpty();
                    } else {
                        mvpView.showMenu(bensList);
                    }
                } else {
                    mvpView.showMenuError(res.getMessage());
                }
            }
        }));
    }

}
