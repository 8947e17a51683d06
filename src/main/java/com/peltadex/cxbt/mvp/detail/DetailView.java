/*
 * Marker interface for the detail screen; it declares no methods.
 */
package com.peltadex.cxbt.mvp.detail;

public interface DetailView<T> {
}
