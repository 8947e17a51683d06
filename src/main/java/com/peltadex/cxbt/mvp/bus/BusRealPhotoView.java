/*
 * Screen contract for station photos: loading toggles, the photo list, and errors carrying a
 * numeric code, -1 for server rejections.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusStationRealPhotoModel;

import java.util.List;

public interface BusRealPhotoView {
    void hideLoading();

    void showRealPhotos(List<BusStationRealPhotoModel> data);

    void showError(int code, String message);

    void showLoading();
}
