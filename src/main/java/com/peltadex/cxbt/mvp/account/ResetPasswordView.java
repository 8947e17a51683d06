/*
 * Loading, success and error callbacks for the password reset flow.
 */
package com.peltadex.cxbt.mvp.account;

public interface ResetPasswordView {
    void showLoading();

    void hideLoading();

    void showResetSuccess();

    void showResetError(int code, String msg);
}
