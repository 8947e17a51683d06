package com.peltadex.cxbt.common.paylibs.ncardpay.act;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;

/**
 * Callbacks through which SpecificBindCardPresenter reports a bind result, a server error or a
 * loading change back to the screen that implements it.
 */
public interface SpecificBindCardView<T> {
    /**
     * 绑定市民卡成功
     */
    void bindCardSuccess(ApiBeanCitizenCardInfo cardInfo);

    /**
     * 绑定市民卡失败
     */
    void bindCardFailed(String msg);

    /**
     * 出错
     */
    void error(String msg);

    /**
     * 加载中
     */
    void loading(boolean isLoading);
}
