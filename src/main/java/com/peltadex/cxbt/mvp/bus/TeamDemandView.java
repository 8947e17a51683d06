/*
 * Callbacks that TeamDemandPresenter drives around a team demand submission.
 */
package com.peltadex.cxbt.mvp.bus;

public interface TeamDemandView {

    void showLoading();

    void hideLoading();

    void onCommitSuccess(Object data);

    void onCommitFailed(int code, String msg);
}
