/*
 * Wires the location-list screen's views and clicks. bind looks up each required view in the given
 * source, casts it and stores it on the activity. It also attaches debounced click listeners that
 * call the activity's ClickNoLocation and ClickBack handlers. unbind clears only the view fields,
 * so they hold views only between bind and unbind.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class LocationListActivity$$ViewBinder<T extends LocationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleBarText = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'"), R.id.common_title, "field 'mTitleBarText'");
    View view;
    // A single lookup serves both the field and the click handler, so the stored view is the one
    // that receives the listener.
    view = (View) finder.findRequiredView(source, R.id.loop_location_nolocation, "field 'noLocationTextView' and method 'ClickNoLocation'");
    target.noLocationTextView = finder.castView(view, R.id.loop_location_nolocation, "field 'noLocationTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNoLocation();
      }
    });
    target.swLayout = finder.castView((View) finder.findRequiredView(source, R.id.select_location_sw, "field 'swLayout'"), R.id.select_location_sw, "field 'swLayout'");
    target.locationListView = finder.castView((View) finder.findRequiredView(source, R.id.select_location_listview, "field 'locationListView'"), R.id.select_location_listview, "field 'locationListView'");
    // The back tab is only listened to and never stored, which is why unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBarText = null;
    target.noLocationTextView = null;
    target.swLayout = null;
    target.locationListView = null;
  }
}
