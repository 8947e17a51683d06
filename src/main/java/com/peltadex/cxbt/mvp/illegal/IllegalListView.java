/*
 * Receives the violation-list response or an error message, and a call to hide loading once the
 * request completes.
 */
package com.peltadex.cxbt.mvp.illegal;

import com.peltadex.cxbt.model.IllegalModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface IllegalListView<T> {

    /**
     * 显示违章数据
     * @param model 包含违章数据
     */
    void showIllegalList(ApiResponseResult<IllegalModel> model);

    void showError(String msg);

    void hideLoading();
}
