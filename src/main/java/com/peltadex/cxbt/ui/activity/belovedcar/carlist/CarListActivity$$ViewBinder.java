/*
 * Wires CarListActivity to its layout: bind looks up the list view, casts it into rvList, and
 * sends debounced clicks on ct_bind to the activity's bind method. unbind clears only rvList and
 * leaves the listener on the view.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.carlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class CarListActivity$$ViewBinder<T extends CarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ct_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvList = null;
  }
}
