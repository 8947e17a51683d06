/*
 * Binds the views and the back button of a BusADVListActivity: bind looks up the title text view
 * and the recycler view by id and stores them in the target's fields, then gives the back tab a
 * debounced click listener that calls ClickBack. unbind nulls both fields so the views are no
 * longer referenced.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusADVListActivity$$ViewBinder<T extends BusADVListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.bus_adv_recycle, "field 'busAdvRecycle'");
    target.busAdvRecycle = finder.castView(view, R.id.bus_adv_recycle, "field 'busAdvRecycle'");
    // The back tab is looked up only to attach the listener, so it has no field and unbind has
    // nothing to clear for it.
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
    target.commonTitle = null;
    target.busAdvRecycle = null;
  }
}
