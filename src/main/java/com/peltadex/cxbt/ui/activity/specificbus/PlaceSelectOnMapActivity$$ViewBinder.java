/*
 * Connects the place-picking activity's view fields and click handlers to views found in the
 * source by resource id, and clears those fields again on unbind. bind looks up each view, casts
 * it and stores it on the target. For the clickable views it also attaches a debouncing listener
 * that calls a target method. The target's fields stay null until bind has run.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class PlaceSelectOnMapActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.specificbus.PlaceSelectOnMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with this description if the id is absent from the
    // source, so a layout missing the view shows up here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.et_toolbar, "field 'etToolBar'");
    target.etToolBar = finder.castView(view, R.id.et_toolbar, "field 'etToolBar'");
    // A single lookup serves both the ivVoice field and the voiceInput click handler, so both
    // refer to the same view instance.
    view = finder.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivVoice' and method 'voiceInput'");
    target.ivVoice = finder.castView(view, R.id.iv_toolbar_right, "field 'ivVoice'");
    // The debouncing listener suppresses rapid repeat taps, so one tap calls voiceInput once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.voiceInput();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = finder.castView(view, R.id.tv_toolbar_search, "field 'tvSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.search_list_recycle_view, "field 'rvSearchRes'");
    target.rvSearchRes = finder.castView(view, R.id.search_list_recycle_view, "field 'rvSearchRes'");
    view = finder.findRequiredView(source, R.id.search_buttom_info, "field 'linButtomInfo'");
    target.linButtomInfo = finder.castView(view, R.id.search_buttom_info, "field 'linButtomInfo'");
    view = finder.findRequiredView(source, R.id.place_name, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.place_name, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.place_address_desc, "field 'tvAddressDesc'");
    target.tvAddressDesc = finder.castView(view, R.id.place_address_desc, "field 'tvAddressDesc'");
    view = finder.findRequiredView(source, R.id.search_place_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.search_place_map, "field 'mMapView'");
    // The confirm button is looked up only to attach clickComfirmBtn, and no field on the target
    // keeps it.
    view = finder.findRequiredView(source, R.id.comfirm_button, "method 'clickComfirmBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.clickComfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_back_img, "method 'clickBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the nine fields are nulled, and the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.etToolBar = null;
    target.ivVoice = null;
    target.tvSearch = null;
    target.rvSearchRes = null;
    target.linButtomInfo = null;
    target.tvAddressName = null;
    target.tvAddressDesc = null;
    target.mMapView = null;
  }
}
