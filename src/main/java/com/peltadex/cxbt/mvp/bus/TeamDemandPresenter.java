/*
 * Submits a team vehicle demand through apiStores and reports the outcome to TeamDemandView, in
 * the same way as the personal commit. Loading is shown before the call and hidden in onCompleted.
 * A response is accepted only when isSuccess() is true and its code equals "200". Otherwise
 * onCommitFailed gets -1 and the server message, and transport failures forward their own code and
 * message.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.BusTeamDemand;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

public class TeamDemandPresenter extends MvpPresenter<TeamDemandView> {

    public TeamDemandPresenter(TeamDemandView view) {
        attachView(view);
    }

    /**
     * 提交团队用车需求
     */
    public void commitTeamDemand(BusTeamDemand demand) {
        mvpView.showLoading();
        addSubscription(apiStores.commitTeamDemand(demand),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiResponseResult<Object>) response);
                    }

                    public void handleResponse(ApiResponseResult result) {
                        // For example, a response with code "400" goes to onCommitFailed(-1,
                        // message) even when isSuccess() is true.
                        if (result.isSuccess() && result.getCode().equals("200")) {
                            mvpView.onCommitSuccess(result.getData());
                        } else {
                            mvpView.onCommitFailed(-1, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onCommitFailed(code, msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }
}
