/*
 * A view type with no methods, used only as CarInfoPresenter's view parameter.
 */
package com.peltadex.cxbt.mvp.mycar.info;

public interface CarInfoView<T> {
}
