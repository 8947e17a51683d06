/*
 * Asks the server to unbind the user's citizen card and reports the result to the attached
 * UnbindCardView. A successful reply calls showUnbindSuccess and an unsuccessful one shows the
 * server message, while onCompleted clears the loading state.
 */
package com.peltadex.cxbt.mvp.unbindcard;

import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class UnbindCardPresenter extends MvpPresenter<UnbindCardView> {
    public UnbindCardPresenter(UnbindCardView view) {
        this.attachView(view);
    }

    public void unbindCard() {
        this.addSubscription(apiStores.unBindSmCard(), new
                SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        handleUnbindResult((ApiResponseResult<Object>) model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A network failure is only logged; this branch shows nothing to the user.
                        CXNTLoger.log("default_passenger", msg);
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger", "complete");
                        mvpView.setLoading(false);
                    }
                }));
    }

    private void handleUnbindResult(ApiResponseResult<Object> model) {
        if (model.isSuccess()) {
            mvpView.showUnbindSuccess();
        } else {
            mvpView.showMessage(model.getMessage());
        }
    }
}
