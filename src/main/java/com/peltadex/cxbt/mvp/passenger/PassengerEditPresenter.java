/*
 * Sends add, edit and delete requests for a single saved passenger and reports each outcome to the
 * view. Each request subscribes an ApiCallback whose onSuccess casts the response and checks
 * isSuccess, sending the server message to showError when it is false, while transport failures
 * also reach showError. Add writes the server-issued id into the passenger it was given, and that
 * id is what edit and delete later send.
 */
package com.peltadex.cxbt.mvp.passenger;

import android.util.Log;

import com.peltadex.cxbt.bean.ApiBeanNewPass;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanPassenger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class PassengerEditPresenter extends MvpPresenter<PassengerEditView> {
    public PassengerEditPresenter(PassengerEditView view) {
        super();
        attachView(view);
    }

    /**
     * The parameter is final so the callback can read it, and this same object is changed and
     * passed on after a successful add.
     */
    public void addPassenger(final PassengerBean passenger) {
        addSubscription(apiStores.addPassenger(new ApiQueryBeanPassenger(passenger)), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object s) {
                handleAddResult((ApiResponseResult<ApiBeanNewPass>) s);
            }

            public void handleAddResult(ApiResponseResult<ApiBeanNewPass> result) {
                if (result.isSuccess()) {
                    // Copying psgUid into the bean gives the added passenger the id that
                    // editPassenger and deletePassenger send.
                    passenger.setId(result.getData().getPsgUid());
                    mvpView.onPassengerAdded(passenger);
                } else mvpView.showError(result.getMessage());

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("getStartPlace", "onFailure");
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                Log.e("getStartPlace", "onCompleted");
            }
        }));
    }

    public void editPassenger(final PassengerBean passenger) {
        // The id is passed apart from the request body built from the same bean, so it must
        // already be set, as addPassenger does.
        addSubscription(apiStores.editPassenger(passenger.getId(), new ApiQueryBeanPassenger(passenger)), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object s) {
                handleEditResult((ApiResponseResult<Object>) s);
            }

            public void handleEditResult(ApiResponseResult<Object> result) {
                // On success the view receives null rather than the edited passenger, so it has to
                // rely on its own copy.
                if (result.isSuccess())
                    mvpView.onPassengerEdited(null);
                else mvpView.showError(result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure here is logged and reported to the view.
                Log.e("getStartPlace", "onFailure");
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                Log.e("getStartPlace", "onCompleted");
            }
        }));
    }

    public void deletePassenger(final PassengerBean passenger) {
        addSubscription(apiStores.deletePassenger(passenger.getId()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object s) {
                handleDeleteResult((ApiResponseResult<Object>) s);
            }

            public void handleDeleteResult(ApiResponseResult<Object> result) {
                if (result.isSuccess())
                    mvpView.onPassengerDeleted(passenger.getId());
                else
                    mvpView.showError(result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(msg);
                Log.e("delete", "onFailure");
            }

            @Override
            public void onCompleted() {
                Log.e("getStartPlace", "onCompleted");
            }
        }));
    }
}
