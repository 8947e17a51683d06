/*
 * Binds PlaneListActivity's title, date browser, no-result panel and flight list by id, and routes
 * back-button taps to ClickBack through a debouncing listener. Every lookup is required, so the
 * layout must contain all five ids. unbind clears the four fields but leaves the back listener on
 * its view.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.TimeBrower;

public class PlaneListActivity$$ViewBinder<T extends PlaneListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tb_plane_list, "field 'timeBrower'");
    target.timeBrower = finder.castView(view, R.id.tb_plane_list, "field 'timeBrower'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'linNoresult'");
    target.linNoresult = finder.castView(view, R.id.no_result, "field 'linNoresult'");
    view = finder.findRequiredView(source, R.id.rv_plane_list, "field 'planeRecyler'");
    target.planeRecyler = finder.castView(view, R.id.rv_plane_list, "field 'planeRecyler'");
    // The back view is bound only for its click, so there is no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.timeBrower = null;
    target.linNoresult = null;
    target.planeRecyler = null;
  }
}
