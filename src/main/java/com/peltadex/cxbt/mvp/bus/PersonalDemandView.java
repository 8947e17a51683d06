/*
 * Callbacks that PersonalDemandPresenter invokes for the time-config load and the demand commit,
 * including the loading indicator toggles.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusSubTimeConfig;

public interface PersonalDemandView {

    void showLoading();

    void hideLoading();

    void onLoadFailed(int code, String msg);

    void onTimeConfigLoaded(BusSubTimeConfig config);

    void onDemandCommitted(Object data);

    void onCommitFailed(int code, String msg);
}
