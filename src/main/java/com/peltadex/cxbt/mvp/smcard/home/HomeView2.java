/*
 * View contract that HomePresenter is typed against; it declares no callbacks.
 */
package com.peltadex.cxbt.mvp.smcard.home;

public interface HomeView2<T> {
}
