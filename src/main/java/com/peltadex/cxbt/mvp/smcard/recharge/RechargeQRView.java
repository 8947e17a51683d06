/*
 * View callbacks: showQRCode receives the URL, and showError receives a reason to display.
 */
package com.peltadex.cxbt.mvp.smcard.recharge;

public interface RechargeQRView<T> {
    void showQRCode(String url);
    void showError(String reason);
}
