/*
 * Drives an order detail screen. loadOrder stores the order uid in the model and starts two
 * requests: one for payment status and one for the order itself. cancelOrder sends a cancel for
 * the same uid. A successful detail reply is cached in the model and shown according to its status
 * code. The model is the shared state, so loadOrder must run before refresh, cancelOrder or
 * showCachedOrder give meaningful results.
 */
package com.peltadex.cxbt.mvp.booking.order;

import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.common.paylibs.wxpay.logic.WxPayResultBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.model.OrderDetailModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

public class OrderDetailPresenter extends MvpPresenter<OrderDetailView> {

    /**
     * Holds the order uid and the last loaded order; the payment status, detail and cancel
     * requests all read the uid from here.
     */
    private OrderDetailModel model;

    public OrderDetailPresenter(OrderDetailView view){
        attachView(view);
        model = new OrderDetailModel();
    }

    public void loadOrder(String orderUid){
        model.setOrderUid(orderUid);
        refresh();
    }

    /**
     * Reissues both queries for the stored uid; neither handler reads the other's result.
     */
    public void refresh(){
        queryWxPayStatus();
        loadOrderDetail();
    }

    private void queryWxPayStatus(){
        addSubscription(apiStores.queryWxOrderStatus(model.getOrderUid()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleWxStatus((ApiResponseResult<WxPayResultBean>)model);
            }
            @Override
            public void onFailure(int code, String message) {

            }
            @Override
            public void onCompleted() {

            }
            public void handleWxStatus(ApiResponseResult<WxPayResultBean> result){

            }
        }));
    }

    private void loadOrderDetail(){
        addSubscription(apiStores.queryOrderDetail(model.getOrderUid()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleOrderDetail((ApiResponseResult<OrderBean>)model);
            }
            @Override
            public void onFailure(int code, String message) {
                CXNTLoger.log("default_passenger", message);
                mvpView.showError(message);
            }
            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }

            // Only a successful reply is cached and rendered; a server-side rejection goes to
            // showError with the reply's message, the same call used for transport failures.
            public void handleOrderDetail(ApiResponseResult<OrderBean> result){
                if(result.isSuccess()){
                    // Cached before rendering so showCachedOrder can show the same order later
                    // without a request.
                    model.setOrderBean(result.getData());
                    renderStatus(result.getData());
                }else
                    mvpView.showError(result.getMessage());
            }
        }));
    }

    /**
     * Shows the order info first, then one state per TK_STATUS code; a code outside "0" to "5"
     * leaves only the info shown. The codes match the labels in OrderListPresenter.toStatusText,
     * so "0" is awaiting payment, which here also gets the pay button and a countdown started from
     * the creation date.
     */
    private void renderStatus(OrderBean orderBean){
        // 输出订单详情
        mvpView.showOrderInfo(orderBean);
        switch (orderBean.getTK_STATUS()){
            case "0":
                mvpView.showPayButton();
                mvpView.showCountdown(orderBean.getCREATE_DATE());
                break;
            case "1":
                mvpView.showTicketIssuing();
                break;
            case "2":
                mvpView.showTicketIssued();
                break;
            case "3":
                mvpView.showOrderCancelled();
                break;
            case "4":
                mvpView.showAbnormal();
                break;
            case "5":
                mvpView.showTimeout();
                break;
        }
    }

    /**
     * A rejected cancel goes to showMessage while a failed request goes to showError, so the view
     * can tell them apart; the order is not reloaded here.
     */
    public void cancelOrder(){
        addSubscription(apiStores.cancelCoachOrder(model.getOrderUid()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleCancel((ApiResponseResult<OrderBean>)model);
            }
            @Override
            public void onFailure(int code, String message) {
                CXNTLoger.log("default_passenger", message);
                mvpView.showError(message);
            }
            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");

            }

            public void handleCancel(ApiResponseResult<OrderBean> result){
                if(result.isSuccess())
                    mvpView.showCancelSuccess();
                else
                    mvpView.showMessage(result.getMessage());
            }
        }));
    }

    /**
     * Shows the order cached by the last successful detail load; before any load it passes
     * whatever the model starts with.
     */
    public void showCachedOrder(){
        mvpView.showOrder(model.getOrderBean());
    }

}
