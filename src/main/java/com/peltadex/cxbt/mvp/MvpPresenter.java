/*
 * Base presenter that holds a view of type V, a Retrofit ApiStores service and a lazily created
 * CompositeSubscription. Requests go through addSubscription, which runs them on the io scheduler
 * and delivers results on the Android main thread. detachView clears the view and cancels all
 * tracked subscriptions. onCreate and onDestory only toggle the isActExisting flag.
 */
package com.peltadex.cxbt.mvp;

import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MvpPresenter<V> {

    public V mvpView;
    protected boolean isActExisting = false;
    /**
     * Built once when each presenter is constructed; update() replaces it with a new instance from
     * AppClient.retrofit().
     */
    public ApiStores apiStores = AppClient.retrofit().create(ApiStores.class);
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
        onUnsubscribe();
    }

    public void update() {
        // Only later calls use the new service, because requests already subscribed keep the
        // observables made from the old one.
        apiStores = AppClient.retrofit().create(ApiStores.class);

    }


    public void onCreate() {
        isActExisting = true;
    }

    public void onDestory() {
        isActExisting = false;

    }

    //RxJava取消注册
    public void onUnsubscribe() {
        // Guarded so nothing is done when no subscription was ever added.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(rx.Observable observable, Subscriber subscriber) {
        // Created on first use; getCompositeSubscription shares the same lazy instance.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and results arrive on the main thread, so subscriber
        // callbacks may update views directly.
        mCompositeSubscription.add(observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public CompositeSubscription getCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }
}
