/*
 * Binds the activity's swipe-refresh layout and list fields to views found by id, and clears both
 * fields again on unbind.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

// Generated code from Butter Knife. Do not modify!
public class TaxiHistoryActivity$$ViewBinder<T extends TaxiHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field name if the id is not in the source, so a
   * layout missing either view fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw_taxi_history_his, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_taxi_history_his, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.rv_taxi_his, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_taxi_his, "field 'rvList'");
  }

  @Override public void unbind(T target) {
    target.swLayout = null;
    target.rvList = null;
  }
}
