/*
 * Runs a password-confirmed card payment. The caller sets money, listener and a BasePayClient,
 * then pay() shows NCardPayDialog. When the user enters a password, the dialog callback asks the
 * pay client to generate order info. That info comes back as a Message on the handler and, if it
 * is complete, is sent with the MD5 of the password to one of three payment endpoints. The
 * endpoint is chosen from the class name of the Context given to the constructor, and every
 * outcome reaches the caller only through NCardListener.
 */
package com.peltadex.cxbt.common.paylibs.ncardpay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTikNcardPay;
import com.peltadex.cxbt.common.paylibs.BasePayClient;
import com.peltadex.cxbt.common.paylibs.PayPrepareActivity;
import com.peltadex.cxbt.common.paylibs.wxpay.util.MD5;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.recharge.RechargeOrderDetailActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusOrderEditActivity;
import com.peltadex.cxbt.ui.view.NCardPayDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class NCardPayHelper {
    private Context mContext;
    private ApiStores apiStores;
    private NCardListener listener;
    private String money;
    private BasePayClient payClient;
    private Subscription subscription;
    private NCardPayDialog nCardPayDialog;
    /**
     * Set by the dialog's password callback just before generateOrderInfo is requested and read
     * later in realPay, so the request always carries the most recently entered password.
     */
    private String pwd;
    /**
     * Only refreshed in listener(); if listener() is never called this stays false and pay()
     * refuses to show the dialog.
     */
    private boolean hasBind = false;
    /**
     * Fully qualified class name of the constructing Context, compared in realPay to pick the
     * endpoint; for example, a helper built from a BusOrderEditActivity sends its payment to
     * busSubPayCitizen.
     */
    private String type;

    public interface NCardListener {
        void paySuccess(String message);

        void payFailed(String message);

        void ready();

        void needBindCardFirst();
    }

    public NCardPayHelper(Context context) {
        this.mContext = context;
        type = mContext.getClass().getName();
        apiStores = AppClient.retrofit().create(ApiStores.class);
        // One dialog is created per helper and reused by every pay() call, with nCardPayListener
        // attached once here.
        nCardPayDialog = new NCardPayDialog(context);
        nCardPayDialog.initWholeScreen(context);
        nCardPayDialog.addListener(nCardPayListener);
    }

    public NCardPayHelper money(String money) {
        this.money = money;
        return this;
    }

    public NCardPayHelper listener(NCardListener listener) {
        this.listener = listener;
        // Reads the bind flag that SpecificBindCardAct stores on success; when no card is bound,
        // needBindCardFirst fires here during configuration, not later at pay().
        hasBind = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).hasBindCard();
        if (!hasBind && this.listener != null) {
            this.listener.needBindCardFirst();
        }
        return this;
    }

    public NCardPayHelper prepare(BasePayClient payClient) {
        this.payClient = payClient;
        return this;
    }

    /**
     * Returns false without showing anything when no card is bound; otherwise it shows the dialog
     * with the amount and returns true. The payment itself starts only from the password callback,
     * so prepare() must have set payClient before the user confirms.
     */
    public boolean pay() {
        if (!hasBind) {
            return false;
        }
        nCardPayDialog.show(money);
        return true;
    }

    /**
     * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
     * creates the helper; an arg1 of -1 is reported as a failure, -2 as needing a bound card, and
     * any other value means obj holds an NcardPayBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == -1) {
                if (listener != null)
                    listener.payFailed("预订单生成失败");
                return;
            } else if (msg.arg1 == -2) {
                if (listener != null)
                    listener.needBindCardFirst();
                return;
            }
            NcardPayBean bean = (NcardPayBean) msg.obj;
            // Both identifiers go into the payment query; a bean missing either one is reported as
            // a failed pre-order instead of being sent.
            if (TextUtils.isEmpty(bean.getOrdUid()) || TextUtils.isEmpty(bean.getPrepayid())) {
                if (listener != null)
                    listener.payFailed("预订单生成失败");
                return;
            }
            realPay(bean);
        }
    };

    /**
     * 真实支付，但需要密码，密码在填完之后
     */
    private void realPay(NcardPayBean bean) {
        payClient.unSubscription();
        ApiQueryBeanTikNcardPay query = new ApiQueryBeanTikNcardPay();
        query.setPrepayid(bean.getPrepayid());
        query.setOrdUid(bean.getOrdUid());
        // The password leaves the device only as an MD5 digest of its bytes, encoded in the
        // platform default charset.
        query.setPwd(MD5.getMessageDigest(pwd.getBytes()));

        // At most one of the three branches runs, and their success paths are identical; a context
        // of any other class sends no request and never calls the listener.
        if (PayPrepareActivity.class.getName().equals(type)) {
            subscription = apiStores.payNcard(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {
                @Override
                public void onSuccess(ApiResponseResult<Object> result) {
                    // isSuccess decides between paySuccess and payFailed, and in both cases the
                    // server's message is passed through unchanged.
                    if (result.isSuccess()) {
                        if (listener != null)
                            listener.paySuccess(result.getMessage());
                        return;
                    }
                    if (listener != null)
                        listener.payFailed(result.getMessage());
                }

                @Override
                public void onFailure(int code, String msg) {
                    CXNTLoger.log("default_passenger", msg);
                    if (listener != null)
                        listener.payFailed(msg);
                }

                @Override
                public void onCompleted() {
                    CXNTLoger.log("default_passenger", "complete");
                    subscription.unsubscribe();
                }
            }));
            return;
        } else if (BusOrderEditActivity.class.getName().equals(type)) {
            subscription = apiStores.busSubPayCitizen(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {
                @Override
                public void onSuccess(ApiResponseResult<Object> result) {
                    if (result.isSuccess()) {
                        if (listener != null)
                            listener.paySuccess(result.getMessage());
                        return;
                    }
                    if (listener != null)
                        listener.payFailed(result.getMessage());
                }

                @Override
                public void onFailure(int code, String msg) {
                    CXNTLoger.log("default_passenger", msg);
                    if (listener != null)
                        listener.payFailed(msg);
                }

                @Override
                public void onCompleted() {
                    CXNTLoger.log("default_passenger", "complete");
                    subscription.unsubscribe();
                }
            }));
            return;
        } else if (RechargeOrderDetailActivity.class.getName().equals(type)) {
            subscription = apiStores.rechargePayCitizen(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {
                @Override
                public void onSuccess(ApiResponseResult<Object> result) {
                    if (result.isSuccess()) {
                        if (listener != null)
                            listener.paySuccess(result.getMessage());
                        return;
                    }
                    if (listener != null)
                        listener.payFailed(result.getMessage());
                }

                @Override
                public void onFailure(int code, String msg) {
                    CXNTLoger.log("default_passenger", msg);
                    if (listener != null)
                        listener.payFailed(msg);
                    subscription.unsubscribe();
                }

                @Override
                public void onCompleted() {
                    CXNTLoger.log("default_passenger", "complete");

                }
            }));
            return;
        }
    }

    private void error(String message){
        if (listener != null)
            listener.payFailed(message);
    }

    private NCardPayDialog.NCardPayListener nCardPayListener = new NCardPayDialog.NCardPayListener() {
        @Override
        public void pwd(String pwd) {
            // ready is signalled before the password is stored and order generation starts, so it
            // always precedes paySuccess or payFailed for that attempt.
            if (listener != null)
                listener.ready();
            NCardPayHelper.this.pwd = pwd;
            payClient.generateOrderInfo(handler);
        }

        @Override
        public void cancel(String message) {
            if (listener != null)
                listener.payFailed(message);
        }
    };
}
