/*
 * Callbacks FeedbackPresenter uses to show progress, success and errors.
 */
package com.peltadex.cxbt.mvp.feedback2;

public interface FeedbackView<T> {
    void showLoading();


    void hideLoading();

    void onFeedbackSent();

    void showError(String msg);
}
