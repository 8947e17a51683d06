/*
 * Screen side of the report records list: it receives the records, the loading state and errors
 * with a code.
 */
package com.peltadex.cxbt.mvp.illegal;

import com.peltadex.cxbt.bean.IllegalReportRecode;

public interface ReportRecordView {
    void showRecords(IllegalReportRecode records);

    void showLoading();

    void hideLoading();

    void showError(int code, String msg);
}
