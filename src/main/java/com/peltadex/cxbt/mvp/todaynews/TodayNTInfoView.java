/*
 * Receives the info data or an error code and message from TodayNTInfoPresenter.
 */
package com.peltadex.cxbt.mvp.todaynews;

import com.peltadex.cxbt.model.ApiTodayNTInfo;

public interface TodayNTInfoView {
    public void showTodayNTInfo(ApiTodayNTInfo info);
    public void showError(int code,String msg);
}
