/*
 * Binds the near-station screen's views for ButterKnife. bind finds the list and title views by
 * id, stores them in the target's fields and sends debounced clicks on the back view to ClickBack.
 * unbind clears the two field references.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusNearStationActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.bus.BusNearStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.near_recycleview, "field 'recyclerViewNear'");
    target.recyclerViewNear = finder.castView(view, R.id.near_recycleview, "field 'recyclerViewNear'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewNear = null;
    target.commonTitle = null;
  }
}
