/*
 * Callbacks for the violation-report screen: nearby places, the report total, report submission,
 * the user profile, loading state and errors with a code.
 */
package com.peltadex.cxbt.mvp.illegal;

import com.peltadex.cxbt.bean.IllegalNearBy;
import com.peltadex.cxbt.bean.User;

import java.util.List;

public interface IllegalView {
    void showNearby(List<IllegalNearBy> list);

    void showTotal(int total);

    void showLoading();

    void hideLoading();

    void showError(int code, String msg);

    void onReportSuccess();

    void showReportError(int code, String msg);

    void dismissUserLoading();

    void showUser(User user);
}
