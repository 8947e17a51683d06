/*
 * Loads one ticket order and pays for it by WeChat, Alipay or city card. setOrder stores the order
 * uid, loadOrder fetches the details and builds one pay client per method from that uid,
 * selectPayType records the method, and payByMethod dispatches on it. payByMethod needs a
 * successful loadOrder first, since it reads the stored order and the clients.
 */
package com.peltadex.cxbt.mvp.pay;

import android.app.Activity;
import android.content.Context;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.common.paylibs.Pay;
import com.peltadex.cxbt.common.paylibs.alipay.AlipayHelper;
import com.peltadex.cxbt.common.paylibs.alipay.logic.TicketPayClientAli;
import com.peltadex.cxbt.common.paylibs.ncardpay.NCardPayHelper;
import com.peltadex.cxbt.common.paylibs.ncardpay.logic.TicketPayClientNCard;
import com.peltadex.cxbt.common.paylibs.wxpay.logic.TicketPayClient;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.model.PayPrepareModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class PayPresenter extends MvpPresenter<PayView> {
    private PayPrepareModel model;
    private TicketPayClientNCard nCardPayClient;
    private TicketPayClientAli aliPayClient;
    private TicketPayClient wxPayClient;

    public PayPresenter(PayView view) {
        super();
        attachView(view);
        model = new PayPrepareModel();
    }

    public void setOrder(OrderBean order) {
        // Only the uid is kept, and the full order is fetched later by loadOrder.
        model.setOrdUId(order.getTkUid());
    }

    public void loadOrder() {
        // The refresh indicator started here is stopped only from onCompleted.
        mvpView.startRefreshing();
        addSubscription(apiStores.queryOrderDetail(model.getOrdUId()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object s) {
                handleOrderDetail((ApiResponseResult<OrderBean>) s);
            }

            public void handleOrderDetail(ApiResponseResult<OrderBean> result) {
                if (result.isSuccess()) {
                    model.setOrder(result.getData());
                    mvpView.initOrder(model.getOrder());

                    // Clients are rebuilt on every successful load, each keyed by the order's
                    // tkUid.
                    wxPayClient = new TicketPayClient(model.getOrder().getTkUid());
                    aliPayClient = new TicketPayClientAli(model.getOrder().getTkUid());
                    nCardPayClient = new TicketPayClientNCard(model.getOrder().getTkUid());
                } else mvpView.error(result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                mvpView.error(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.stopRefreshing();
            }
        }));
    }

    public void selectPayType(PayPrepareModel.PayType payType) {
        // The chosen method is only recorded, and payment starts with payByMethod.
        model.setPayType(payType);
    }

    public void payByMethod(Context mContext) {
        // The order uid is saved before dispatch, even when no pay type matches and nothing else
        // happens.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).saveTmpOrderId(model.getOrder().getTkUid());
        if (model.getPayType() == PayPrepareModel.PayType.WeiXin) {
            payByWeChat(mContext);
        } else if (model.getPayType() == PayPrepareModel.PayType.AliPay) {
            payByAlipay(mContext);
        } else if (model.getPayType() == PayPrepareModel.PayType.CityCard) {
            // City card pays the order's ticket price string as the amount.
            payByCityCard(mContext, model.getOrder().getTK_TICKETPRICE());
        }
    }

    public void payByCityCard(Context context, String money) {
        // ready shows a loading dialog, and needBindCardFirst sends the user to bind a card
        // instead of reporting a failure.
        Pay.nCardPayInstance(context).money(money).listener(new NCardPayHelper.NCardListener() {
            @Override
            public void ready() {
                mvpView.showLoadingDialog();
            }

            @Override
            public void paySuccess(String msg) {
                mvpView.nCardPaySuccess(msg);
            }

            @Override
            public void payFailed(String msg) {
                mvpView.nCardPayFailed(msg);
            }

            @Override
            public void needBindCardFirst() {
                mvpView.jump2BindCardAct();
            }
        }).prepare(nCardPayClient).pay();
    }

    /**
     * No result listener is registered here, and the only record of the order kind is the
     * preference value written first.
     */
    private void payByWeChat(Context mContext) {
        // 记录当前是微信支付订单
        PreferenceHelper.write(mContext, "sp_data_tmp_order_wx_model", "wx_pay_model_chepiao");
        Pay.wxPayInstance(mContext)
                .prepare(wxPayClient)
                .pay();

    }

    /**
     * The context is cast to Activity, so callers must pass an Activity or a ClassCastException is
     * thrown.
     */
    private void payByAlipay(Context context) {
        Pay.aliPayInstance((Activity) context)
                .prepare(aliPayClient)
                .listenen(new AlipayHelper.AliPayResultCallBack() {
                    @Override
                    public void paySuccess() {
                        // Alipay outcomes go to alipaySuccess and payFailed, apart from the city
                        // card callbacks.
                        mvpView.alipaySuccess();
                    }

                    @Override
                    public void payFailed(String msg) {
                        mvpView.payFailed(msg);
                    }
                })
                .pay();
    }
}
