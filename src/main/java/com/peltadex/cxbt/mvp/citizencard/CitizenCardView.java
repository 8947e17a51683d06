/*
 * Callbacks through which CitizenCardPresenter reports loading, card info, bind results, messages
 * and errors to the screen.
 */
package com.peltadex.cxbt.mvp.citizencard;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;

public interface CitizenCardView<T> {
    void showEmpty();

    void showBindResult(ApiBeanCitizenCardInfo model);

    void showMessage(String msg);

    void setLoading(boolean loading);

    void showCardInfo(ApiBeanCitizenCardInfo cardInfo);

    void showCardError(String msg);

}
