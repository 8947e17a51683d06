/*
 * Sends scanned QR text to the server and shows the reply. scanQRCode rejects empty input locally
 * and wraps the text as the body of an ApiQueryBeanQRCode for apiStores.smCardQRCode. The reply
 * becomes QR details or a message. A transport failure is logged and shown as fixed text.
 * onCompleted logs and calls hideLoading.
 */
package com.peltadex.cxbt.mvp.smcard.scan;

import android.text.TextUtils;

import com.peltadex.cxbt.bean.apibean.ApiBeanQRCode;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanQRCode;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class ScanPresenter extends MvpPresenter<ScanView> {

    public ScanPresenter(ScanView mvpView) {
        this.attachView(mvpView);
    }

    public void scanQRCode(String codeMsg) {
    // TextUtils.isEmpty is true for both null and "", so either returns early with a fixed
    // message; no request is made and hideLoading is not called on this path.
    if (TextUtils.isEmpty(codeMsg)) {
        mvpView.showMessage("扫描内容为空");
        return;
    }
    ApiQueryBeanQRCode queryBean = new ApiQueryBeanQRCode();
    queryBean.setBody(codeMsg);

        addSubscription(apiStores.smCardQRCode(queryBean), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ApiBeanQRCode>>() {
            @Override
            public void onSuccess(ApiResponseResult<ApiBeanQRCode> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ApiBeanQRCode> model) {
                if (model.isSuccess()) {
                    // Only type "0" sends the whole bean to showQRCodeInfo; any other type, null
                    // included, shows the bean's url field as a message.
                    if("0".equals(model.getData().getType())){
                        mvpView.showQRCodeInfo(model.getData());
                    }else{
                        mvpView.showMessage(model.getData().getUrl());
                    }

                } else {
                    mvpView.showMessage(model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                mvpView.showMessage("连接超时");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }

}
