/*
 * Result callbacks for CardQueryPresenter; neither one carries response data or a reason.
 */
package com.peltadex.cxbt.mvp.smcard.recharge;

public interface CardQueryView<T> {
    void showSuccess();
    void showError();
}
