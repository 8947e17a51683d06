/*
 * Callbacks for WalkDetailPresenter; each error method takes a code that is -1 for refused
 * responses or the onFailure code for transport failures.
 */
package com.peltadex.cxbt.mvp.walk;

import com.peltadex.cxbt.model.ApiWalkInfoDetail;

public interface WalkDetailView {
    void showLoading();

    void showWalkInfo(ApiWalkInfoDetail info);
    void showError(int errorCode, String errMsg);
    void hideLoading();
    void showLikeError(int errorCode, String errMsg);
    void showLikeSuccess();

    void showUnlikeError(int errorCode, String errMsg);

    void showUnlikeSuccess();
}
