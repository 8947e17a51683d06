/*
 * Finds the result list and the progress hint on the transit list screen and stores them in the
 * target; findRequiredView fails when either id is missing, and unbind sets both fields back to
 * null.
 */
package com.peltadex.cxbt.ui.activity.bus.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class BusTransListActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.bus.transfer.BusTransListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_bus_trans_query_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_bus_trans_query_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.hint_bus_trans_query_, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint_bus_trans_query_, "field 'hint'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
    target.hint = null;
  }
}
