/*
 * Callbacks PowerManagerPresenter uses for the URL load, page switching with progress, and the
 * monitor list, with separate error callbacks for manager and monitor requests.
 */
package com.peltadex.cxbt.mvp.power;

import com.peltadex.cxbt.bean.ApiBeanPowerMonitorList;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface PowerManagerView<T> {
    public void onManagerLoaded();

    public void showManagerError(String message);

    public void showProgress();

    public void hideProgress();

    public void showPage(int page);

    public void showError(String s);

    public void showPowerMonitor(ApiResponseResult<ApiBeanPowerMonitorList> result);

    public void showMonitorError(String message);
}
