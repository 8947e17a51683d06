/*
 * Drives the citizen-card screen. It queries the card bound to the user, and it binds a new card
 * from a card number and an ID card, passing each outcome to the attached CitizenCardView. Each
 * request is registered with addSubscription and answered through an ApiCallback. Its onSuccess
 * hands the raw response to a private handler that picks the view method to call. Both requests
 * clear the view's loading state in onCompleted.
 */
package com.peltadex.cxbt.mvp.citizencard;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanBindCitizenCard;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class CitizenCardPresenter extends MvpPresenter<CitizenCardView> {
    public CitizenCardPresenter(CitizenCardView view) {
        this.attachView(view);
    }

    public void bindCitizenCard(final String smkNum, final String usrIdcard) {
        ApiQueryBeanBindCitizenCard query = new ApiQueryBeanBindCitizenCard();
        query.setSmkNum(smkNum);
        query.setUsrIdcard(usrIdcard);
        // The response is cast to ApiResponseResult<Object> in onSuccess, so the body type does
        // not matter here. Only isSuccess and getMessage are read from it.
        this.addSubscription(apiStores.bindCitizenCard(query), new
                SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        handleBindResult((ApiResponseResult<Object>) model, smkNum, usrIdcard);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                        // A transport failure shows a fixed network message instead of msg, unlike
                        // loadCitizenCard, which shows msg itself.
                        mvpView.showCardError("获取市民卡信息失败，请检查您的网络");
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger", "complete");
                        mvpView.setLoading(false);
                    }
                }));
    }

    public void loadCitizenCard() {
        this.addSubscription(apiStores.querySmCardInfo(), new
                SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        handleCardInfo((ApiResponseResult<ApiBeanCitizenCardInfo>) model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.log("default_passenger", msg);
                        mvpView.showCardError(msg);
                    }

                    @Override
                    public void onCompleted() {
                        CXNTLoger.log("default_passenger", "complete");
                        mvpView.setLoading(false);
                    }
                }));
    }

    private void handleBindResult(ApiResponseResult<Object> model, String smkNum, String usrIdcard) {
        // A reply whose isSuccess is false still arrives through onSuccess. Its server message is
        // shown rather than an error state.
        if (model.isSuccess()) {
            // the bind response carries no card data, so it is built from the submitted values
            ApiBeanCitizenCardInfo data = new ApiBeanCitizenCardInfo();
            data.setSmkNum(smkNum);
            data.setUsrIdcard(usrIdcard);
            mvpView.showBindResult(data);
        } else {
            mvpView.showMessage(model.getMessage());
        }
    }

    private void handleCardInfo(ApiResponseResult<ApiBeanCitizenCardInfo> model) {
        if (model.isSuccess()) {
            mvpView.showCardInfo(model.getData());
        } else {
            // An unsuccessful reply shows the empty state and drops the server message. Only
            // transport failures reach showCardError.
            mvpView.showEmpty();
        }
    }
}
