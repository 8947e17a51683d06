/*
 * Loads and shows the bikes around a stored map center and lets the user mark the selected bike as
 * collected or not. Every request goes through addSubscription. A successful response updates
 * bikeModel or the view, a server rejection shows the server's message, and a transport failure is
 * only logged. bikeModel is the shared state: updateCenter sets the center that loadBikes reads,
 * loadBikes replaces the bike list, and selectBike sets the index that toggleCollect,
 * showSelectedBike and isSelected read.
 */
package com.peltadex.cxbt.mvp.bike;

import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.bean.apibean.ApiBikeBean;
import com.peltadex.cxbt.bean.apibean.ApiBikeHotLineBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.BikeMainModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

public class BikePresenter extends MvpPresenter<BikeView> {

    /**
     * Holds the search center, the current bike list and the selected index (-1 means none). Each
     * successful load replaces the list, so an old index can point past its end or at a different
     * bike.
     */
    private BikeMainModel bikeModel;

    public BikePresenter(BikeView bikeFragment) {
        attachView(bikeFragment);
        this.bikeModel=new BikeMainModel();
    }

    public void loadBikes() {
        // The center's latitude and longitude pass through LL.decode, and geo[0] and geo[1] are
        // sent as the first and second request arguments, as strings.
        double[] geo = LL.decode(bikeModel.getCenter().latitude, bikeModel.getCenter().longitude);
        addSubscription(apiStores.getBikeList(String.valueOf(geo[0]), String.valueOf(geo[1])), new SubscriberCallBack(new ApiCallback<ApiResponseResult<ArrayList<ApiBikeBean>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<ApiBikeBean>> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ArrayList<ApiBikeBean>> result){
                // Only a successful result touches the model. On rejection the previous list stays
                // and only the message is shown.
                if (result.isSuccess()){
                    if (result.getData().size()>0){
                        // Each bike's latitude and longitude are overwritten in place with
                        // LL.encode's elements 0 and 1 before the list is stored, so the model and
                        // the view only see the rewritten values.
                        for (int i = 0; i<result.getData().size(); i++){
                            ApiBikeBean bike = result.getData().get(i);
                            String[] loc = LL.encode(bike.getNetGpsLat(),bike.getNetGpsLon());
                            bike.setNetGpsLat(loc[0]);
                            bike.setNetGpsLon(loc[1]);
                        }
                        bikeModel.setBikes(result.getData());

                    }else{
                        // An empty response still replaces the list, so stale bikes are cleared
                        // and refreshBikes shows nothing.
                        bikeModel.setBikes(new ArrayList<ApiBikeBean>());
                    }
                    refreshBikes();
                }else{
                    mvpView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The view is not told about transport failures, so the last shown list stays on
                // screen.
                CXNTLoger.log("default_passenger",msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
            }
        }));
    }

    /**
     * Returns without a request when nothing is selected or when a reload left the index past the
     * list (for example, index 3 with 3 bikes). Only the exact string "true" counts as collected;
     * any other value, null included, leads to addCollect.
     */
    public void toggleCollect() {
        if (this.bikeModel.getNowIndex() == -1) {
            return;
        }
        if (this.bikeModel.getNowIndex() >= this.bikeModel.getBikes().size()) {
            return;
        }
        if ("true".equals(this.bikeModel.getBikes().get(this.bikeModel.getNowIndex()).getIsCollect())) {
            cancelCollect();
        } else {
            addCollect();
        }
    }

    private void addCollect() {
        // The bike is taken when the request starts, and on success that same bike is marked "true".
        final ApiBikeBean bike = this.bikeModel.getBikes().get(this.bikeModel.getNowIndex());
        addSubscription(apiStores.addCollectBike(bike.getNetUid()), new SubscriberCallBack(new ApiCallback<ApiResponseResult<ArrayList<Object>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<Object>> result) {
                handleResult(result);
            }

            public void handleResult(ApiResponseResult<ArrayList<Object>> result){
                if (result.isSuccess()) {
                    mvpView.showToast("收藏成功");
                    bike.setIsCollect("true");
                    // The view's collect state is only updated if this bike is still the selected
                    // one when the response arrives, since the selection may have moved while the
                    // request was pending.
                    if (isSelected(bike)) {
                        mvpView.setCollected(true);
                    }
                }else{
                    mvpView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger",msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
            }
        }));
    }

    private void cancelCollect() {
        // As in addCollect, success marks the bike taken when the request started, here as "false".
        final ApiBikeBean bike = this.bikeModel.getBikes().get(this.bikeModel.getNowIndex());
        addSubscription(apiStores.cancelCollectBike(bike.getNetUid()), new SubscriberCallBack(new ApiCallback<ApiResponseResult<ArrayList<Object>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<Object>> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ArrayList<Object>> result){
                if (result.isSuccess()){
                    mvpView.showToast("取消收藏");
                    bike.setIsCollect("false");
                    if (isSelected(bike)) {
                        mvpView.setCollected(false);
                    }
                }else {
                    mvpView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger",msg);

            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
            }
        }));
    }

    /**
     * Pushes whatever list the model holds now. loadBikes calls it after every successful load,
     * including an empty one.
     */
    public void refreshBikes(){
        mvpView.showBikes(bikeModel.getBikes());
    }

    /**
     * Compares by reference, so after a reload replaces the list with new objects, a late response
     * for an old bike returns false. Example: index 2 with a list of size 2 also returns false.
     */
    private boolean isSelected(ApiBikeBean bike) {
        int now = bikeModel.getNowIndex();
        return now >= 0 && now < bikeModel.getBikes().size() && bikeModel.getBikes().get(now) == bike;
    }

    public void loadHotLines(){

        addSubscription(apiStores.getBikeHotLines(), new SubscriberCallBack(new ApiCallback<ApiResponseResult<ArrayList<ApiBikeHotLineBean>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<ApiBikeHotLineBean>> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<ArrayList<ApiBikeHotLineBean>> result){
                if (result.isSuccess()){
                    // Hot lines are not stored in the model; they go straight to the view.
                    mvpView.showHotLines(result.getData());
                }else {
                    mvpView.showMessage(result.getMessage());
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger",msg);

            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger","complete");
            }
        }));
    }


    /**
     * Only records the center. No request is started; the next loadBikes uses it.
     */
    public void updateCenter(LatLng center) {
        this.bikeModel.setCenter(center);
    }

    /**
     * -1 means no selection and is ignored. Any other value must index the current list, because
     * it is stored first and then read with get.
     */
    public void selectBike(int result) {
        if (result == -1) {
            return;
        }
        this.bikeModel.setNowIndex(result);
        mvpView.showBikeDetail(bikeModel.getBikes().get(result));

    }

    /**
     * Shows nothing when no bike is selected. If the index is past the current list, it shows a
     * fixed message asking the user to reopen the page instead of reading the list.
     */
    public void showSelectedBike() {
        if (bikeModel.getNowIndex() == -1) {
            return;
        }
        if (bikeModel.getBikes().size() <= bikeModel.getNowIndex()) {
            mvpView.showMessage("数据初始化失败，请重进此页面");
            return;
        }
        mvpView.showSelectedBike(bikeModel.getBikes().get(bikeModel.getNowIndex()));
    }
}
