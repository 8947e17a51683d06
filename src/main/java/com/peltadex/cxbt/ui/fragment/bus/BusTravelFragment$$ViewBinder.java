/*
 * Connects a BusTravelFragment to its inflated layout. bind looks up each view by resource id,
 * casts it to the type of the matching fragment field and stores it there. For five of the views
 * it also attaches a click listener that calls one of the fragment's handler methods. unbind
 * clears the same fields. The fragment's fields hold views only between bind and unbind, and are
 * null before and after that.
 */
package com.peltadex.cxbt.ui.fragment.bus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusTravelFragment$$ViewBinder<T extends BusTravelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, so every view listed here must
    // exist in the layout. The quoted text names the field in that error, and in castView's error
    // when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.travel_search, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.travel_search, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.travel_micphone, "field 'microphone'");
    target.microphone = finder.castView(view, R.id.travel_micphone, "field 'microphone'");
    view = finder.findRequiredView(source, R.id.travel_no_station_text, "field 'noStationTextView'");
    target.noStationTextView = finder.castView(view, R.id.travel_no_station_text, "field 'noStationTextView'");
    view = finder.findRequiredView(source, R.id.travel_near_listview, "field 'nearStationListView'");
    target.nearStationListView = finder.castView(view, R.id.travel_near_listview, "field 'nearStationListView'");
    // This view both fills a field and gets a click handler, so the same found view is reused for
    // the listener instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.travel_map_toggle, "field 'mapToggleImage' and method 'ClickToggleMap'");
    target.mapToggleImage = finder.castView(view, R.id.travel_map_toggle, "field 'mapToggleImage'");
    // DebouncingOnClickListener filters out clicks repeated in quick succession, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ClickToggleMap();
        }
      });
    view = finder.findRequiredView(source, R.id.travel_near_map, "field 'travelMap'");
    target.travelMap = finder.castView(view, R.id.travel_near_map, "field 'travelMap'");
    view = finder.findRequiredView(source, R.id.iv_loc_center, "field 'ivLocCenter'");
    target.ivLocCenter = finder.castView(view, R.id.iv_loc_center, "field 'ivLocCenter'");
    view = finder.findRequiredView(source, R.id.travel_near_text_show, "field 'nearLeftArea'");
    target.nearLeftArea = finder.castView(view, R.id.travel_near_text_show, "field 'nearLeftArea'");
    view = finder.findRequiredView(source, R.id.travel_all_station, "field 'allStationArea'");
    target.allStationArea = finder.castView(view, R.id.travel_all_station, "field 'allStationArea'");
    view = finder.findRequiredView(source, R.id.travel_allstation_gridview, "field 'allStationGridView'");
    target.allStationGridView = finder.castView(view, R.id.travel_allstation_gridview, "field 'allStationGridView'");
    view = finder.findRequiredView(source, R.id.travel_near_leftbtn, "field 'leftNearStationBtn' and method 'ClickNearStationShow'");
    target.leftNearStationBtn = finder.castView(view, R.id.travel_near_leftbtn, "field 'leftNearStationBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ClickNearStationShow();
        }
      });
    view = finder.findRequiredView(source, R.id.travel_all_rightbtn, "field 'rightAllStationBtn' and method 'ClickAllStationShow'");
    target.rightAllStationBtn = finder.castView(view, R.id.travel_all_rightbtn, "field 'rightAllStationBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ClickAllStationShow();
        }
      });
    view = finder.findRequiredView(source, R.id.travel_left_indicator, "field 'leftIndicator'");
    target.leftIndicator = finder.castView(view, R.id.travel_left_indicator, "field 'leftIndicator'");
    view = finder.findRequiredView(source, R.id.travel_right_indicator, "field 'rightIndicator'");
    target.rightIndicator = finder.castView(view, R.id.travel_right_indicator, "field 'rightIndicator'");
    view = finder.findRequiredView(source, R.id.travel_near_left_rel, "field 'nearRelLayout'");
    target.nearRelLayout = finder.castView(view, R.id.travel_near_left_rel, "field 'nearRelLayout'");
    // autoLoc is the name of both a field and a method: the field receives the view and the
    // listener calls the method.
    view = finder.findRequiredView(source, R.id.auto_loc, "field 'autoLoc' and method 'autoLoc'");
    target.autoLoc = finder.castView(view, R.id.auto_loc, "field 'autoLoc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.autoLoc();
        }
      });
    // bus_edit_location has no field on the fragment, only a click handler, so it is looked up
    // just to attach ClickSearchText and has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.bus_edit_location, "method 'ClickSearchText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ClickSearchText();
        }
      });
  }

  /**
   * Nulls every field set in bind so the fragment drops its references to the old view hierarchy;
   * the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.searchEditText = null;
    target.microphone = null;
    target.noStationTextView = null;
    target.nearStationListView = null;
    target.mapToggleImage = null;
    target.travelMap = null;
    target.ivLocCenter = null;
    target.nearLeftArea = null;
    target.allStationArea = null;
    target.allStationGridView = null;
    target.leftNearStationBtn = null;
    target.rightAllStationBtn = null;
    target.leftIndicator = null;
    target.rightIndicator = null;
    target.nearRelLayout = null;
    target.autoLoc = null;
  }
}
