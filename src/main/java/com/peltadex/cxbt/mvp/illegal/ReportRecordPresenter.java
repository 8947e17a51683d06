/*
 * Loads the report records list and shows it on a ReportRecordView. The request is bracketed by
 * showLoading before it starts and hideLoading when the subscription completes.
 */
package com.peltadex.cxbt.mvp.illegal;

import com.peltadex.cxbt.bean.IllegalReportRecode;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class ReportRecordPresenter extends MvpPresenter<ReportRecordView> {
    public ReportRecordPresenter(ReportRecordView mvpView) {
        super.attachView(mvpView);
    }

    public void loadRecords() {
        mvpView.showLoading();
        addSubscription(apiStores.getReportRecodeList(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<IllegalReportRecode>>() {
            @Override
            public void onSuccess(ApiResponseResult<IllegalReportRecode> model) {
                handleRecordsResult(model);
            }

            // Unlike IllegalPresenter.loadReportRecords, this passes the records to the view as
            // received, with no coordinate rewriting. A server rejection reports code -1 with its
            // message, and a transport failure passes its own code.
            public void handleRecordsResult(ApiResponseResult<IllegalReportRecode> recordsResult) {
                if (recordsResult.isSuccess()) {
                    mvpView.showRecords(recordsResult.getData());
                } else {
                    mvpView.showError(-1, recordsResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code, msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
