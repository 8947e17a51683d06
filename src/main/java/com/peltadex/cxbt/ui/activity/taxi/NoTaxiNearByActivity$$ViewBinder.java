/*
 * Wires the two buttons of the no-taxi screen to NoTaxiNearByActivity's reCall and home methods
 * through debounced click listeners. Neither view is stored in a field.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class NoTaxiNearByActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.taxi.NoTaxiNearByActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_no_taxi_near_recall, "method 'reCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reCall();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_no_taxi_near_home, "method 'home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.home();
      }
    });
  }

  /**
   * Empty because bind stores no view fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
