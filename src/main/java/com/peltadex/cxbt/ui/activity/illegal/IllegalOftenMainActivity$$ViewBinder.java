/*
 * Wires the violation map screen's views to the activity's fields and click handlers. bind looks
 * up each view by id in the source and casts it into the matching field. For four views it
 * attaches a debouncing click listener that calls the activity's handler. findRequiredView throws
 * when an id is absent, and the description string names the field or method that needed it.
 * unbind clears the fields that bind filled but leaves the listeners on the views.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class IllegalOftenMainActivity$$ViewBinder<T extends IllegalOftenMainActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup, so each listener is attached to whatever view
    // that variable holds at that moment; a listener must stay right after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.illegal_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.illegal_map, "field 'mMapView'");
    // The top-right tab is both stored in a field and made clickable, so its description names
    // both uses in case the view is missing.
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'relTopRight' and method 'clickEditAndCommit'");
    target.relTopRight = finder.castView(view, R.id.common_tab_top_right, "field 'relTopRight'");
    // The debouncing listener suppresses rapid repeat taps, so one tap opens the report dialog
    // once rather than stacking dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEditAndCommit();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'ivtopRight'");
    target.ivtopRight = finder.castView(view, R.id.common_tab_top_right_img, "field 'ivtopRight'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.illegal_info_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.illegal_info_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.illegal_info_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.illegal_info_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.illegal_info_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.illegal_info_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.buttom_info, "field 'linButtomInfo'");
    target.linButtomInfo = finder.castView(view, R.id.buttom_info, "field 'linButtomInfo'");
    view = finder.findRequiredView(source, R.id.illegao_location_info, "field 'linLocationInfo'");
    target.linLocationInfo = finder.castView(view, R.id.illegao_location_info, "field 'linLocationInfo'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_info, "field 'addressInfo'");
    target.addressInfo = finder.castView(view, R.id.address_info, "field 'addressInfo'");
    // The confirm button in the address panel is stored in a field and also routed to
    // clickConfirmBtn, which ends location picking.
    view = finder.findRequiredView(source, R.id.select_location_comfirm, "field 'locationComfirm' and method 'clickConfirmBtn'");
    target.locationComfirm = finder.castView(view, R.id.select_location_comfirm, "field 'locationComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirmBtn();
      }
    });
    // The back tab and the auto-locate button get only click listeners and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickback();
      }
    });
    view = finder.findRequiredView(source, R.id.auto_loc, "method 'autoLoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.autoLoc();
      }
    });
  }

  /**
   * Nulls all twelve bound fields so the activity stops referencing views after unbinding; the
   * click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.relTopRight = null;
    target.ivtopRight = null;
    target.commonTitle = null;
    target.tvLevel = null;
    target.tvLocation = null;
    target.tvDetail = null;
    target.linButtomInfo = null;
    target.linLocationInfo = null;
    target.addressName = null;
    target.addressInfo = null;
    target.locationComfirm = null;
  }
}
