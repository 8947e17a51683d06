/*
 * Paired callbacks for VideoPresenter's list and detail requests. Success gets the full response
 * wrapper, fail gets only the error message, and complete marks the end of each request.
 */
package com.peltadex.cxbt.mvp.video;

import com.peltadex.cxbt.bean.CameraDetailBean;
import com.peltadex.cxbt.model.VideoModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface VideoView<T> {

    void getVideoComplete();

    void getVideoFail(String message);

    void getVideoSuccess(ApiResponseResult<VideoModel> responseResult);

    void getVideoDetailComplete();

    void getVideoDetailFail(String message);

    void getVideoDetailSuccess(ApiResponseResult<CameraDetailBean> responseResult);

}
