/*
 * Callbacks for WalkMapPresenter; the nearby query and the upload report errors through separate
 * methods, each taking a code and a message.
 */
package com.peltadex.cxbt.mvp.walk;

import com.peltadex.cxbt.model.ApiWalkNear;
import com.peltadex.cxbt.model.ApiWalkRecode;

public interface WalkMapView {

    void showLoading();

    void showNearWalkers(ApiWalkNear walkers);

    void showRecordUploaded(ApiWalkRecode record);

    void showError(int errorCode, String errMsg);

    void hideLoading();

    void showUploadError(int errorCode, String errMsg);
}
