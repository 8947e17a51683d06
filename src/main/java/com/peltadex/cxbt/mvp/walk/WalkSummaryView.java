/*
 * View contract for WalkSummaryPresenter; it declares no callbacks.
 */
package com.peltadex.cxbt.mvp.walk;

public interface WalkSummaryView {
}
