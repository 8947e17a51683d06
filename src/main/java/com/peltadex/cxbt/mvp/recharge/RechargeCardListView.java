/*
 * Contract for the card list screen, with separate error callbacks for listing and deletion;
 * onCardDeleted returns the id of the card that was removed.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiAddCardBean;

import java.util.List;

public interface RechargeCardListView {
    void showLoading();
    void showCards(List<ApiAddCardBean> cards);
    void showError(int code,String msg);

    void hideLoading();

    void onCardDeleted(String cardId);

    void showDeleteError(int code, String message);
}
