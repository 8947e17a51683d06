/*
 * Sends user feedback and a single attached picture to the server and reports each outcome back to
 * the attached FeedbackView. Each method builds a request, registers it with addSubscription and
 * routes the reply through an ApiCallback. A reply the server flags as unsuccessful and a
 * transport failure both end in the view's error method for that action.
 */
package com.peltadex.cxbt.mvp.feedback;

import com.peltadex.cxbt.bean.BBSUploadImageResult;
import com.peltadex.cxbt.bean.FeedbackBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackPresenter extends MvpPresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView mvpView) {
        super.attachView(mvpView);
    }

    public void uploadImage(String picPath) {
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        File file = new File(picPath);
        // The key holds the part name, then a filename attribute built from the file's own name
        // with its quotes already in place. The body is always typed image/jpeg, whatever the
        // file's real format.
        map.put("filse0\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));

        addSubscription(apiStores.uploadManyPic(map), new SubscriberCallBack<ApiResponseResult<BBSUploadImageResult>>(new ApiCallback<ApiResponseResult<BBSUploadImageResult>>() {
            @Override
            public void onSuccess(ApiResponseResult<BBSUploadImageResult> model) {
                handleUploadResult(model);
            }

            // On success only the image value from the response data goes to the view. A rejected
            // upload reports code -1 with the server's message.
            public void handleUploadResult(ApiResponseResult<BBSUploadImageResult> result) {
                if (result.isSuccess()) {
                    mvpView.onImageUploaded(result.getData().getImage());
                } else {
                    mvpView.showUploadError(-1, result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure passes the callback's own code through unchanged, then logs
                // the message for debugging.
                mvpView.showUploadError(code, msg);
                CXNTLoger.debug("upload fail" + msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    public void submitFeedback(FeedbackBean bean) {
        addSubscription(apiStores.feedback(bean), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleFeedbackResult(model);
            }

            // Feedback carries no payload on success. A rejected submission and a transport
            // failure both reach showFeedbackError with only the message, so the view cannot tell
            // them apart.
            public void handleFeedbackResult(ApiResponseResult feedbackRet) {
                if (feedbackRet.isSuccess()) {
                    mvpView.onFeedbackSuccess();
                } else {
                    mvpView.showFeedbackError(feedbackRet.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFeedbackError(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
