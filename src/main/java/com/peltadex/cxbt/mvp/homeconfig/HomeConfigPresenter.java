/*
 * Fetches the rotating scroll messages and the home-page UI config for the attached
 * HomeConfigView. Scroll messages go straight to the view, or to an empty state. The config is
 * checked for a HOME_VERSION and shown, then saved to preferences both as its version and as a
 * JSON string of the whole config. Network failures for scroll messages are only logged, while
 * config failures call showConfigError behind a null check on mvpView.
 */
package com.peltadex.cxbt.mvp.homeconfig;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.bean.ApiBeanScrollMessage;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.model.HomeConfig;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

public class HomeConfigPresenter extends MvpPresenter<HomeConfigView> {

    public HomeConfigPresenter(HomeConfigView view) {
        this.attachView(view);
    }

    public void loadScrollMessages() {

        this.addSubscription(apiStores.getScrollSMContent(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleScrollMessages((ApiResponseResult<List<ApiBeanScrollMessage>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("getUser", "onFailure");
            }

            @Override
            public void onCompleted() {
                Log.e("getUser", "onCompleted");
            }
        }));
    }

    private void handleScrollMessages(ApiResponseResult<List<ApiBeanScrollMessage>> model) {
        if (model.isSuccess()) {
            // An empty list on a successful reply is handled like a failed reply and shows the
            // empty state.
            if (model.getData().size() > 0) {
                this.mvpView.showScrollMessages(model.getData());
            } else {
                this.mvpView.showEmptyScrollMessages();
            }
        } else {
            this.mvpView.showEmptyScrollMessages();
        }
    }

    public void loadHomeConfig(String versionName) {
        this.addSubscription(apiStores.getUiConfigJson(versionName), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleHomeConfig((ApiResponseResult<HomeConfig>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Calls to mvpView in this class are guarded by a null check only on the config
                // path.
                Log.e("test11", "onFailure:1 ");
                if (mvpView != null) {
                    mvpView.showConfigError();
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    private void handleHomeConfig(ApiResponseResult<HomeConfig> model) {

        // The config is judged by its HOME_VERSION alone. An empty version shows the error and
        // returns before anything is saved, so the previously stored preferences stay as they
        // were.
        HomeConfig homeConfig = model.getData();
        if (StringUtils.isEmpty(homeConfig.getHOME_VERSION())) {
            if (mvpView != null) {
                mvpView.showConfigError();
            }
            return;
        }

        // The data is serialised back to a JSON tree with Gson, so the full config can be stored
        // as one string under homepage_config.
        JsonElement je = new Gson().toJsonTree(model.getData());
        JsonObject result = je.getAsJsonObject();

        if (mvpView != null) {
            mvpView.showHomeConfig(homeConfig);
        }

        // The version and the JSON are written after the view has been updated. Both keys are
        // overwritten by each load that carries a HOME_VERSION.
        PreferenceHelper.write(CXNTApplication.instance, "config_version", homeConfig.getHOME_VERSION());
        PreferenceHelper.write(CXNTApplication.instance, "homepage_config", result.toString());

        Log.e("test11", "getHomeConfig onSuccess:2 " + PreferenceHelper.readString(CXNTApplication.instance, "homepage_config"));
    }
}
