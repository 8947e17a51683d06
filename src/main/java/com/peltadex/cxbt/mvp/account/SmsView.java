/*
 * A single callback receiving whether an SMS code send succeeded, plus a message.
 */
package com.peltadex.cxbt.mvp.account;

public interface SmsView<T> {

    void showSmsResult(boolean success, String message);
}
