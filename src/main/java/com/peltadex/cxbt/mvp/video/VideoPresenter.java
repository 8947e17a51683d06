/*
 * Loads the video list and one camera's detail, each as its own request with its own trio of
 * VideoView callbacks. Neither handler checks isSuccess: the whole ApiResponseResult goes to the
 * view, which has to inspect it. Transport failures pass only the message text, and completion is
 * reported separately.
 */
package com.peltadex.cxbt.mvp.video;

import com.peltadex.cxbt.bean.CameraDetailBean;
import com.peltadex.cxbt.model.VideoModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

public class VideoPresenter extends MvpPresenter<VideoView> {

    public VideoPresenter(VideoView mvpView) {
        this.attachView(mvpView);
    }

    public void loadVideos() {
        addSubscription(apiStores.getVideo(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<VideoModel>>() {
            @Override
            public void onSuccess(ApiResponseResult<VideoModel> model) {
                handleResult(model);
            }

            // The response wrapper is forwarded whole, so a refused answer also arrives at
            // getVideoSuccess, and the view decides from its flag.
            public void handleResult(ApiResponseResult<VideoModel> model) {
                mvpView.getVideoSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getVideoFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.getVideoComplete();
            }
        }));
    }

    /**
     * Every detail reply uses the same three callbacks and carries no cameraId, so the view must
     * remember which camera it asked for.
     */
    public void loadVideoDetail(String cameraId) {
        addSubscription(apiStores.getCamreaDetail(cameraId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<CameraDetailBean>>() {
            @Override
            public void onSuccess(ApiResponseResult<CameraDetailBean> model) {
                handleResult(model);
            }

            public void handleResult(ApiResponseResult<CameraDetailBean> model) {
                mvpView.getVideoDetailSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getVideoDetailFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.getVideoDetailComplete();
            }
        }));
    }
}
