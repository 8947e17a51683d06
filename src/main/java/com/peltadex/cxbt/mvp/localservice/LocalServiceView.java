/*
 * Callbacks LocalServicePresenter uses to drive progress, errors and results on screen.
 */
package com.peltadex.cxbt.mvp.localservice;

import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface LocalServiceView {

    public void showProgress();

    public void hideProgress();

    public void showError(int code,String msg);

    public void showResult(ApiResponseResult result);
}
