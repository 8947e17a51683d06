/*
 * Contract for one bill's record: loading toggles, the record itself, and errors with their code.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiOrderRecodeBean;

public interface OrderRecordView {
    void showLoading();

    void showOrderRecord(ApiOrderRecodeBean data);

    void showError(int code, String message);

    void hideLoading();
}
