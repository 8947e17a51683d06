/*
 * Binds the station detail screen's views and click handlers onto a BusStationDetailActivity. bind
 * looks up each view in source by id and casts it into the matching field of target. On four of
 * those views it also installs click listeners that call the activity's handler methods. unbind
 * clears the ten view fields again, and bind must run only after the layout holding every id is in
 * place.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusStationDetailActivity$$ViewBinder<T extends BusStationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field or
    // method in that error message, so it should stay in step with the target's members.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // This one view backs both a field and a click handler, so a single lookup feeds the cast and
    // the listener below.
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'commonRightArea' and method 'ClickToggleCollectState'");
    target.commonRightArea = finder.castView(view, R.id.common_tab_top_right, "field 'commonRightArea'");
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted back to the
    // main thread, so a rapid double tap calls ClickToggleCollectState only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickToggleCollectState();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'topCollectImg'");
    target.topCollectImg = finder.castView(view, R.id.common_tab_top_right_img, "field 'topCollectImg'");
    view = finder.findRequiredView(source, R.id.station_listview, "field 'detailListView'");
    target.detailListView = finder.castView(view, R.id.station_listview, "field 'detailListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.station_adv_top, "field 'advTop'");
    target.advTop = finder.castView(view, R.id.station_adv_top, "field 'advTop'");
    view = finder.findRequiredView(source, R.id.station_adv_more, "field 'advMore'");
    target.advMore = finder.castView(view, R.id.station_adv_more, "field 'advMore'");
    view = finder.findRequiredView(source, R.id.station_adv_name, "field 'advName'");
    target.advName = finder.castView(view, R.id.station_adv_name, "field 'advName'");
    view = finder.findRequiredView(source, R.id.station_adv_desc, "field 'advDesc'");
    target.advDesc = finder.castView(view, R.id.station_adv_desc, "field 'advDesc'");
    view = finder.findRequiredView(source, R.id.station_adv_icon, "field 'advIcon'");
    target.advIcon = finder.castView(view, R.id.station_adv_icon, "field 'advIcon'");
    // The back button and the two ad click areas are looked up only to attach listeners, and no
    // field holds them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.station_adv_more_click, "method 'clickMoreAdvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoreAdvArea();
      }
    });
    view = finder.findRequiredView(source, R.id.station_adv_item_click, "method 'clickItemAdvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemAdvArea();
      }
    });
  }

  /**
   * Only the ten fields are nulled here, and the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.commonRightArea = null;
    target.topCollectImg = null;
    target.detailListView = null;
    target.emptyView = null;
    target.advTop = null;
    target.advMore = null;
    target.advName = null;
    target.advDesc = null;
    target.advIcon = null;
  }
}
