/*
 * Attaches the search screen's views to fields of a BusSearchActivity, wires two toolbar click
 * handlers, and later detaches the fields again. bind looks up each view by resource id in source
 * through the finder, casts it to the field's declared type and assigns it, so every field is set
 * before bind returns. The voice icon and the search text also get click listeners that call the
 * activity's voiceInput and search. unbind nulls the same fourteen fields that bind filled, but
 * the click listeners stay on the views.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

/**
 * The type bound lets bind and unbind write the activity's package-private fields directly, which
 * works because both classes share a package.
 */
public class BusSearchActivity$$ViewBinder<T extends BusSearchActivity> implements ButterKnife.ViewBinder<T> {@Override
 public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from source, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.bus_search_no_recode, "field 'noRecodeTextView'");
    target.noRecodeTextView = finder.castView(view, R.id.bus_search_no_recode, "field 'noRecodeTextView'");
    view = finder.findRequiredView(source, R.id.bus_search_rv_historical, "field 'rvHistorical'");
    target.rvHistorical = finder.castView(view, R.id.bus_search_rv_historical, "field 'rvHistorical'");
    view = finder.findRequiredView(source, R.id.bus_search_lin_about_line, "field 'searchLinAboutLine'");
    target.searchLinAboutLine = finder.castView(view, R.id.bus_search_lin_about_line, "field 'searchLinAboutLine'");
    view = finder.findRequiredView(source, R.id.bus_search_lin_about_near, "field 'searchLinAboutNear'");
    target.searchLinAboutNear = finder.castView(view, R.id.bus_search_lin_about_near, "field 'searchLinAboutNear'");
    view = finder.findRequiredView(source, R.id.bus_search_lin_about_station, "field 'searchLinAboutStation'");
    target.searchLinAboutStation = finder.castView(view, R.id.bus_search_lin_about_station, "field 'searchLinAboutStation'");
    view = finder.findRequiredView(source, R.id.bus_search_rv_about_line, "field 'rvAboutLine'");
    target.rvAboutLine = finder.castView(view, R.id.bus_search_rv_about_line, "field 'rvAboutLine'");
    view = finder.findRequiredView(source, R.id.bus_search_rv_about_station, "field 'rvAboutStation'");
    target.rvAboutStation = finder.castView(view, R.id.bus_search_rv_about_station, "field 'rvAboutStation'");
    view = finder.findRequiredView(source, R.id.bus_search_rv_about_near, "field 'rvAboutNear'");
    target.rvAboutNear = finder.castView(view, R.id.bus_search_rv_about_near, "field 'rvAboutNear'");
    view = finder.findRequiredView(source, R.id.bus_search_lin_historical, "field 'searchLinHistorical'");
    target.searchLinHistorical = finder.castView(view, R.id.bus_search_lin_historical, "field 'searchLinHistorical'");
    view = finder.findRequiredView(source, R.id.bus_search_result_scrollview, "field 'searchResultScrollView'");
    target.searchResultScrollView = finder.castView(view, R.id.bus_search_result_scrollview, "field 'searchResultScrollView'");
    view = finder.findRequiredView(source, R.id.search_result_empty, "field 'resultEmptyTv'");
    target.resultEmptyTv = finder.castView(view, R.id.search_result_empty, "field 'resultEmptyTv'");
    view = finder.findRequiredView(source, R.id.et_toolbar, "field 'etToolBar'");
    target.etToolBar = finder.castView(view, R.id.et_toolbar, "field 'etToolBar'");
    // This view backs both a field and a click method, so the description names both.
    view = finder.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivVoice' and method 'voiceInput'");
    target.ivVoice = finder.castView(view, R.id.iv_toolbar_right, "field 'ivVoice'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the mic icon
    // starts voice input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.voiceInput();
      }
      });
    view = finder.findRequiredView(source, R.id.tv_toolbar_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = finder.castView(view, R.id.tv_toolbar_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // search reads etToolBar, which is assigned earlier in this same method, so the field is
        // set before any click can arrive.
        target.search();
      }
      });
  }

  @Override
  public void unbind(
    T target
  ) {
    // Clearing the fields releases the activity's hold on its views; the listeners set in bind are
    // not removed here.
    target.noRecodeTextView = null;
    target.rvHistorical = null;
    target.searchLinAboutLine = null;
    target.searchLinAboutNear = null;
    target.searchLinAboutStation = null;
    target.rvAboutLine = null;
    target.rvAboutStation = null;
    target.rvAboutNear = null;
    target.searchLinHistorical = null;
    target.searchResultScrollView = null;
    target.resultEmptyTv = null;
    target.etToolBar = null;
    target.ivVoice = null;
    target.tvSearch = null;
  }
}
