/*
 * Loads two things for the power management screen: a bean of page URLs and a monitor list.
 * loadPowerManagerUrls stores the URL bean in PowerManagerModel, calls onManagerLoaded and opens
 * the total page. The show*Url methods then switch pages and read from that stored bean. Monitor
 * results go to the view unchecked, and each request reports failures through its own error
 * callback.
 */
package com.peltadex.cxbt.mvp.power;

import com.peltadex.cxbt.bean.ApiBeanPowerManager;
import com.peltadex.cxbt.bean.ApiBeanPowerMonitorList;
import com.peltadex.cxbt.model.PowerManagerModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class PowerManagerPresenter extends MvpPresenter<PowerManagerView> {
    /**
     * Holds the URLs fetched by loadPowerManagerUrls. The show*Url methods read them back, so they
     * must be called only after a successful load has stored them.
     */
    private PowerManagerModel powerManagerModel;

    public PowerManagerPresenter(PowerManagerView mvpView) {
        attachView(mvpView);
        powerManagerModel = new PowerManagerModel();
    }


    public void loadPowerManagerUrls() {
        addSubscription(apiStores.getPowerManagerList(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((ApiResponseResult) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Manager failures use showManagerError, kept apart from showMonitorError so the
                // two requests report separately.
                mvpView.showManagerError(msg);
            }

            @Override
            public void onCompleted() {

            }

            public void handleResult(ApiResponseResult<ApiBeanPowerManager> result) {
                if(result.isSuccess()){
                    // The bean is stored before onManagerLoaded and showTotalUrl run, because
                    // showTotalUrl reads it back from the model.
                    powerManagerModel.setPowerManagerUrls(result.getData());
                    mvpView.onManagerLoaded();
                    showTotalUrl();
                }else {
                    mvpView.showManagerError(result.getMessage());
                }
            }
        }));
    }

    public void loadPowerMonitor(){
        addSubscription(apiStores.getPowerMonitor(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((ApiResponseResult) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMonitorError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideProgress();
            }

            public void handleResult(ApiResponseResult<ApiBeanPowerMonitorList> result) {
                // The monitor result is passed through without an isSuccess check, leaving that to
                // the view.
                mvpView.showPowerMonitor(result);
            }
        }));
    }

    // Page indexes: 0 total, 1 analysis, 3 check
    public void showTotalUrl() {
        mvpView.showProgress();
        mvpView.showPage(0);
        mvpView.showError(powerManagerModel.getPowerManagerUrls().getTotal());
    }

    public void showAnalysisUrl() {
        mvpView.showProgress();
        mvpView.showPage(1);
        mvpView.showError(powerManagerModel.getPowerManagerUrls().getAnalysis());
    }

    public void showCheckUrl() {
        mvpView.showProgress();
        mvpView.showPage(3);
        mvpView.showError(powerManagerModel.getPowerManagerUrls().getCheck());
    }
}
