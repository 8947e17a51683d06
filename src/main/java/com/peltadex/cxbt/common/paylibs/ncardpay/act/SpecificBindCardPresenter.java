/*
 * Sends the card number and ID number as a bind request through addSubscription and turns the
 * response into view callbacks. A successful response becomes bindCardSuccess, a server-side
 * refusal becomes bindCardFailed with the server message, and a transport failure becomes error.
 * Completion turns loading off.
 */
package com.peltadex.cxbt.common.paylibs.ncardpay.act;

import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanBindCitizenCard;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class SpecificBindCardPresenter extends MvpPresenter<SpecificBindCardView> {
    public SpecificBindCardPresenter(SpecificBindCardView view) {
        attachView(view);
    }

    public void bindCard(final String smkNum, final String usrIdcard) {
        ApiQueryBeanBindCitizenCard bean = new ApiQueryBeanBindCitizenCard();
        bean.setSmkNum(smkNum);
        bean.setUsrIdcard(usrIdcard);
        addSubscription(apiStores.bindCitizenCard(bean), new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {
            @Override
            public void onSuccess(ApiResponseResult<Object> result) {
                if (result.isSuccess()) {
                    // The card info is assembled from the submitted values, not from the response
                    // body.
                    ApiBeanCitizenCardInfo cardInfo = new ApiBeanCitizenCardInfo();
                    cardInfo.setSmkNum(smkNum);
                    cardInfo.setUsrIdcard(usrIdcard);
                    mvpView.bindCardSuccess(cardInfo);
                } else {
                    mvpView.bindCardFailed(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                // Every transport failure shows the same network message, whatever the code.
                mvpView.error("获取市民卡信息失败，请检查您的网络");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                // This is the only place that closes the loading dialog opened in
                // SpecificBindCardAct.bindCard.
                mvpView.loading(false);
            }
        }));
    }
}
