/*
 * Screen operations the service-message presenter drives: loading state, errors, list data through
 * setMessages and appendMessages, and the empty and last-page flags.
 */
package com.peltadex.cxbt.mvp.feedback.servicemessage;

import java.util.ArrayList;

public interface ServiceMessageView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void setMessages(ArrayList messages);

    void appendMessages(ArrayList messages);

    void setLastPage(boolean last);

    void showEmptyHint(boolean shown);
}
