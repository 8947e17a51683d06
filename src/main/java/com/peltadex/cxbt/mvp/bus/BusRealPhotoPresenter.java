/*
 * Loads the real photos of a bus station by station id, rewrites each photo's coordinates through
 * LL.encode, and hands the list to BusRealPhotoView. showLoading is called before the request and
 * hideLoading only from onCompleted. Server rejections reach showError with code -1, while
 * transport failures keep the code they arrive with.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.BusStationRealPhotoModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.List;

import rx.Observable;

public class BusRealPhotoPresenter extends MvpPresenter<BusRealPhotoView>{
    public BusRealPhotoPresenter(BusRealPhotoView mvpView) {
        super();
        this.attachView(mvpView);
    }

    public void loadRealPhotos(String stationId){
        mvpView.showLoading();
        // stationId is forwarded unchanged to apiStores.getRealPhotoListById.
        Observable<ApiResponseResult<List<BusStationRealPhotoModel>>> observable=apiStores.getRealPhotoListById(stationId);
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BusStationRealPhotoModel>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<BusStationRealPhotoModel>> result) {
                handleResult(result);
            }
            public void handleResult(ApiResponseResult<List<BusStationRealPhotoModel>> result){
                // Both isSuccess and a code string equal to "200" are required; if either fails,
                // the server message goes to showError with code -1.
                if(result.isSuccess()&&result.getCode().equals("200")){
                    // The photo objects are changed in place: each lat/lon pair goes into
                    // LL.encode, and the returned array's first element replaces the latitude and
                    // its second the longitude, before that same list is shown.
                    for(int i=0;i<result.getData().size();i++){
                        BusStationRealPhotoModel theCity=result.getData().get(i);
                        String[] s=LL.encode(theCity.getPositionLat(),theCity.getPositionLon());
                        theCity.setPositionLat(s[0]);
                        theCity.setPositionLon(s[1]);
                    }
                    mvpView.showRealPhotos(result.getData());
                }else{
                    mvpView.showError(-1,result.getMessage());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(code,msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
