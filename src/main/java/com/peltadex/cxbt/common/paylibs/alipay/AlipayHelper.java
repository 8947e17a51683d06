/*
 * Runs an Alipay payment in stages: pay() confirms the app id and key exist in manifest meta-data,
 * then asks the BasePayClient given to prepare() for order info, which arrives as a Message on
 * handler. That handler either reports a failed pre-order or passes the order string to realPay,
 * which cancels the client's subscription and runs the SDK's payV2 on a new thread. The thread
 * posts an outcome code to mHandler, which turns it into a call on the callback given to
 * listenen(). prepare() must come before pay(); the callback is optional.
 */
package com.peltadex.cxbt.common.paylibs.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.peltadex.cxbt.common.paylibs.BasePayClient;
import com.peltadex.cxbt.common.paylibs.alipay.model.PayResult;
import com.peltadex.cxbt.common.utils.SystemTool;

import java.util.Map;

/**
 * 支付宝支付 Main 类
 *
 */
public class AlipayHelper {

    /**
     * Used for PayTask, the installed-app check and the meta-data lookup.
     */
    private Activity context;

    /**
     * Set by prepare(); both pay() and realPay() dereference it, so it must be set before pay()
     * runs.
     */
    private BasePayClient payClient;

    /**
     * May stay null; every dispatch checks it before calling.
     */
    private AliPayResultCallBack callBack;

    /**
     * Codes in msg.what for mHandler; only SDK_PAY_FLAG carries a payload, the SDK result map in
     * obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int PAY_OVER_MSG_MISS = -1;
    private static final int PAY_SURE_YOU_HAVE_ALIPAY = -2;

    /**
     * 重点为此#handleMessage 为收到下层传上来的OrderInfo,使用相关信息进行支付
     * 在{@link BasePayClient}中执行
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 = -1: the pay client's pre-order failed or was refused.
            if (msg.arg1 == -1) {
                if (callBack != null) {
                    callBack.payFailed("预订单生成失败");
                }
                return;
            }
            // Any message without arg1 == -1 is treated as an order and cast, so a client must put
            // an AliPayBasicOrderBean in obj.
            AliPayBasicOrderBean payOrderBean = (AliPayBasicOrderBean) msg.obj;
            realPay(payOrderBean.getOrderInfo());
        }
    };

    /**
     * Built with the no-argument constructor, so it is bound to the constructing thread's Looper;
     * the pay thread posts here so callbacks run on that thread, not the worker.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_SURE_YOU_HAVE_ALIPAY:
                    if (callBack != null) {
                        callBack.payFailed("请安装支付宝");
                    }
                    break;
                case PAY_OVER_MSG_MISS:
                    if (callBack != null) {
                        callBack.payFailed("支付信息缺失");
                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // For example, "9000" gives paySuccess, "6002" a network message, and any
                    // other status, null included, the generic failure; TextUtils.equals accepts
                    // null.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callBack != null) {
                            callBack.paySuccess();
                        }
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        if (callBack != null) {
                            callBack.payFailed("网络连接异常");
                        }
                    } else {
                        if (callBack != null) {
                            callBack.payFailed("抱歉！此次支付失败\n请重新支付");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Ends the pre-order subscription before paying, then hands the blocking SDK call to a
     * separate thread.
     */
    private void realPay(final String orderInfo) {
        // 记得取消订阅
        payClient.unSubscription();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Everything from PayTask creation through payV2 sits inside the try, so any
                    // Throwable lands in the catch below.
                    PayTask alipay = new PayTask(context);
                    // 检查是否安装了支付宝客户端
                    boolean isNotAlipayClient = !SystemTool.checkIfHasApp(context, "com.eg.android.AlipayGphone");
                    // Without the Alipay client installed, payV2 is never called and only the
                    // install message is posted.
                    if (isNotAlipayClient) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = PAY_SURE_YOU_HAVE_ALIPAY;
                        mHandler.sendMessage(msg);
                        return;
                    }
                    // Blocks until the SDK finishes, which is why this runs on payThread rather
                    // than the Looper thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Throwable e) {
                    // Any failure, even one inside payV2, is reported with the same install
                    // message.
                    Message msg = mHandler.obtainMessage();
                    msg.what = PAY_SURE_YOU_HAVE_ALIPAY;
                    mHandler.sendMessage(msg);
                    return;
                }
            }
        };
        // The thread is not kept anywhere, so a started payment cannot be cancelled from here.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public AlipayHelper(Activity ctx) {
        this.context = ctx;
    }

    /**
     * 下单
     */
    public AlipayHelper prepare(BasePayClient payClient) {
        this.payClient = payClient;
        return this;
    }

    /**
     * 支付宝回调
     */
    public AlipayHelper listenen(AliPayResultCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 支付宝sdk
     */
    public void pay() {
        String APP_ID;
        String RSA;
        try {
            // A NameNotFoundException from either lookup is reported as missing pay information.
            APP_ID = SystemTool.getMetaData(context, "alipay_app_id");
            RSA = SystemTool.getMetaData(context, "alipay_rsa");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = PAY_OVER_MSG_MISS;
            mHandler.sendMessage(msg);
            return;
        }
        // The two values are only checked for presence here; null or empty in either stops the
        // flow before any order request.
        if (TextUtils.isEmpty(APP_ID) || TextUtils.isEmpty(RSA)) {
            Message msg = new Message();
            msg.what = PAY_OVER_MSG_MISS;
            mHandler.sendMessage(msg);
        } else {
            // 这里的payClient由之前的下单时传递所产生
            payClient.generateOrderInfo(handler);
        }
    }

    /**
     * 支付结果回调接口
     */
    public interface AliPayResultCallBack {
        void paySuccess();

        /**
         * Receives a user-facing message chosen by one of the two handlers.
         */
        void payFailed(String mesg);
    }

}
