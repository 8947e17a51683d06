/*
 * Callbacks for submitting an evaluation: the result, an error message, and hiding loading.
 */
package com.peltadex.cxbt.mvp.carwash;

import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface EvaluateSubmitView<T> {

    void showSubmitResult(ApiResponseResult<Object> response);

    void hideLoading();

    void showError(String msg);
}
