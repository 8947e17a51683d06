/*
 * Wires the parking screen's views into ParkingActivity's fields and attaches click handlers for
 * navigation, back and recentring on the user's location. Every lookup is required, so binding
 * throws as soon as any of these ids is missing from the layout. The navigation button is stored
 * in a field and given a listener from a single lookup, while the back and locate buttons get
 * listeners only. unbind nulls the eight stored fields but leaves the listeners attached to their
 * views.
 */
package com.peltadex.cxbt.ui.activity.parking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ParkingActivity$$ViewBinder<T extends ParkingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.parking_mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.parking_mapview, "field 'mMapView'");
    // One lookup serves both the field and the click method, so its description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.parking_navigation, "field 'navigationBtn' and method 'click2Navi'");
    target.navigationBtn = finder.castView(view, R.id.parking_navigation, "field 'navigationBtn'");
    // Debouncing drops a repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Navi();
      }
    });
    view = finder.findRequiredView(source, R.id.parking_name, "field 'parkingName'");
    target.parkingName = finder.castView(view, R.id.parking_name, "field 'parkingName'");
    view = finder.findRequiredView(source, R.id.parking_address, "field 'parkingAddress'");
    target.parkingAddress = finder.castView(view, R.id.parking_address, "field 'parkingAddress'");
    view = finder.findRequiredView(source, R.id.parking_count, "field 'parkingCount'");
    target.parkingCount = finder.castView(view, R.id.parking_count, "field 'parkingCount'");
    view = finder.findRequiredView(source, R.id.parking_total_count, "field 'parkingTotalCount'");
    target.parkingTotalCount = finder.castView(view, R.id.parking_total_count, "field 'parkingTotalCount'");
    view = finder.findRequiredView(source, R.id.parking_button_area, "field 'parkingButtonArea'");
    target.parkingButtonArea = finder.castView(view, R.id.parking_button_area, "field 'parkingButtonArea'");
    // The back and auto-locate views are not stored on the target, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback();
      }
    });
    view = finder.findRequiredView(source, R.id.auto_loc, "method 'autoLoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoLoc();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.mMapView = null;
    target.navigationBtn = null;
    target.parkingName = null;
    target.parkingAddress = null;
    target.parkingCount = null;
    target.parkingTotalCount = null;
    target.parkingButtonArea = null;
  }
}
