/*
 * Asks the server about the given app version and passes the whole response to
 * getNewVersionSuccess, or calls getNewVersionFail on a transport failure. The response's success
 * flag and data are not examined here, so deciding whether an update exists is left to the view.
 */
package com.peltadex.cxbt.mvp.version;

import com.peltadex.cxbt.common.update.AppVersionInfo;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class AppVersionPresenter extends MvpPresenter<AppVersionView> {

    public AppVersionPresenter(AppVersionView mvpView) {
        attachView(mvpView);
    }

    public void checkAppVersion(String version) {
        addSubscription(apiStores.checkVersion(version), new SubscriberCallBack(new ApiCallback<ApiResponseResult<AppVersionInfo>>() {
            @Override
            public void onSuccess(ApiResponseResult<AppVersionInfo> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getNewVersionFail();
            }

            @Override
            public void onCompleted() {

            }

            public void handleResult(ApiResponseResult<AppVersionInfo> result) {
                mvpView.getNewVersionSuccess(result);
            }
        }));
    }
}
