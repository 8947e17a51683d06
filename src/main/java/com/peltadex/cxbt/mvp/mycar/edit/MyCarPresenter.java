/*
 * Sends edit and delete requests for the user's car and reports each outcome to the attached
 * MyCarView. Each request is wrapped in addSubscription. The view then gets a success message, the
 * server's rejection message, or the transport error text. Editing reports rejections and
 * transport errors through the same callback, while deleting uses separate callbacks for each.
 */
package com.peltadex.cxbt.mvp.mycar.edit;

import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanMyCar;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class MyCarPresenter extends MvpPresenter<MyCarView> {
    public MyCarPresenter(MyCarView myCarView) {
        attachView(myCarView);
    }

    public void editCar(ApiBeanMyCar myCar){
        // The server request is built from a copy of the car's fields in ApiQueryBeanMyCar rather
        // than from the bean itself.
        ApiQueryBeanMyCar apiQueryBeanMyCar = new ApiQueryBeanMyCar(myCar);
        apiQueryBeanMyCar.setCarNum(apiQueryBeanMyCar.getCarNum());

        addSubscription(apiStores.editMyCar(apiQueryBeanMyCar),new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {
            @Override
            public void onSuccess(ApiResponseResult<Object> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<Object> result){

                if (result.isSuccess()){
                    // The server's own message text is passed to the view in both branches.
                    mvpView.showEditSuccess(result.getMessage());
                }else {
                    mvpView.showEditError(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger",msg);
                // The error is logged and then shown through showEditError as well, so the view
                // cannot tell a transport failure from a server rejection.
                mvpView.showEditError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
            }
        }));
    }

    /**
     * The car is identified only by its number string.
     */
    public void deleteCar(String carNum){
        addSubscription(apiStores.delMyCar(carNum),new SubscriberCallBack(new ApiCallback<ApiResponseResult<Object>>() {
            @Override
            public void onSuccess(ApiResponseResult<Object> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<Object> result){
                if (result.isSuccess()){
                    mvpView.showDeleteSuccess(result.getMessage());
                }else {
                    // A rejection by the server goes to showDeleteFailure, not to showDeleteError,
                    // which is used only by onFailure.
                    mvpView.showDeleteFailure(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger",msg);
                mvpView.showDeleteError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
            }
        }));
    }
}
