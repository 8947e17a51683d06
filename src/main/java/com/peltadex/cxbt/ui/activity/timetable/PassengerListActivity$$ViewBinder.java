/*
 * Wires PassengerListActivity's four view fields to views found by id in the given source, and
 * hooks the back button to ClickBack through a ButterKnife debouncing click listener.
 * ButterKnife's findRequiredView fails when an id is absent, so bind needs a layout that contains
 * every one of these ids. unbind clears the same four field references.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class PassengerListActivity$$ViewBinder<T extends PassengerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_train_list_no_res, "field 'ctNoRes'");
    target.ctNoRes = finder.castView(view, R.id.ct_train_list_no_res, "field 'ctNoRes'");
    view = finder.findRequiredView(source, R.id.rv_train_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_train_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.sw_train_list, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_train_list, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // The back button only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ctNoRes = null;
    target.rvList = null;
    target.swLayout = null;
    target.commonTitle = null;
  }
}
