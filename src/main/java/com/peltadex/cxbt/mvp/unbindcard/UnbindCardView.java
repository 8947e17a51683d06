/*
 * Callbacks UnbindCardPresenter uses for loading state, messages and unbind success.
 */
package com.peltadex.cxbt.mvp.unbindcard;

public interface UnbindCardView<T> {
    void showMessage(String message);

    void setLoading(boolean loading);

    void showUnbindSuccess();

}
