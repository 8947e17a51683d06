/*
 * Base of the prepay clients. A subclass's generateOrderInfo registers each request with
 * addSubscription, and unSubscription cancels them all together.
 */
package com.peltadex.cxbt.common.paylibs;

import android.os.Handler;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 预下单客户端的基类
 * A subclass asks the server for one order's prepay data in generateOrderInfo and hands it to the
 * pay helper's Handler as msg.obj. The helper calls unSubscription once it has what it needs.
 */
public abstract class BasePayClient {

    private CompositeSubscription mCompositeSubscription;

    public abstract void generateOrderInfo(Handler handler);

    protected void addSubscription(Subscription subscription) {
        // The CompositeSubscription is created lazily, and again after unSubscription has set it
        // to null. An unsubscribed CompositeSubscription would unsubscribe at once anything added
        // to it later.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消订阅；之后可以再次 generateOrderInfo
     */
    public void unSubscription() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }
}
