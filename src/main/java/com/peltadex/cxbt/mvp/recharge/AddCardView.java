/*
 * Contract for the add-card screen, separating type-list errors (showQueryError) from save errors
 * (showError); onCardAdded carries no data.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiCardTypeBean;

import java.util.List;

public interface AddCardView {
    void showLoading();

    /**
     * 显示卡信息
     */
    void showCardTypes(List<ApiCardTypeBean> cardTypes);

    /**
     * 错误显示
     */
    void showError(int code,String msg);

    void hideLoading();

    void showQueryError(int code, String message);

    void onCardAdded();
}
