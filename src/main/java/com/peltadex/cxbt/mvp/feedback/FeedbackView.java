/*
 * Callbacks a feedback screen implements to learn how a feedback submission and an image upload
 * ended.
 */
package com.peltadex.cxbt.mvp.feedback;

public interface FeedbackView {
    void onFeedbackSuccess();

    void showFeedbackError(String msg);

    void onImageUploaded(String picId);

    void showUploadError(int code, String msg);
}
