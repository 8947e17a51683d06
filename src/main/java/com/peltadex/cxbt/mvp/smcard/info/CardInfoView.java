/*
 * Callbacks used by CardInfoPresenter: card data on success, a bare showError otherwise.
 */
package com.peltadex.cxbt.mvp.smcard.info;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;

public interface CardInfoView<T> {
    void showCardInfo(ApiBeanCitizenCardInfo model);
    void showError();
}
