/*
 * Callbacks that ScanPresenter uses for QR details, plain messages and ending the loading state.
 */
package com.peltadex.cxbt.mvp.smcard.scan;

import com.peltadex.cxbt.bean.apibean.ApiBeanQRCode;

public interface ScanView<T> {
    void showQRCodeInfo(ApiBeanQRCode model);
    void showMessage(String message);
    void hideLoading();
}
