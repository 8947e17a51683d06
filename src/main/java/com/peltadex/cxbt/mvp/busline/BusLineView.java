/*
 * Empty view contract, paired with BusLinePresenter and declaring no callbacks.
 */
package com.peltadex.cxbt.mvp.busline;

public interface BusLineView {
}
