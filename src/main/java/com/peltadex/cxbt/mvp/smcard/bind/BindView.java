/*
 * View contract for BindPresenter; it declares no callbacks and does not use T.
 */
package com.peltadex.cxbt.mvp.smcard.bind;

public interface BindView<T> {
}
