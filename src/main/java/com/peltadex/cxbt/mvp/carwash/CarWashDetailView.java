/*
 * Callback contract for a car shop detail screen, with separate show, error and hide-loading calls
 * for the shop's details and for its evaluation list.
 */
package com.peltadex.cxbt.mvp.carwash;

import com.peltadex.cxbt.model.CarShopModel;
import com.peltadex.cxbt.model.CarWashModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface CarWashDetailView<T> {

    void showCarWashDetail(ApiResponseResult<CarShopModel> response);

    void showDetailError(String msg);

    void hideDetailLoading();

    void showEvaluateList(ApiResponseResult<CarWashModel> response);

    void showEvaluateError(String msg);

    void hideEvaluateLoading();

}
