/*
 * Receives the pick-up response for a single id, error text and the end-of-load signal from
 * PickUpPresenter.
 */
package com.peltadex.cxbt.mvp.pickup;

import com.peltadex.cxbt.model.PickUpModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

import java.util.ArrayList;

public interface PickUpView<T> {
    public void showPickUps(ApiResponseResult<ArrayList<PickUpModel>> result);

    public void showError(String s);

    public void hideProgress();
}
