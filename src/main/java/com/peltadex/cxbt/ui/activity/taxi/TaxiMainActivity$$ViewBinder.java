/*
 * Connects TaxiMainActivity's annotated view fields and click handlers to the inflated layout.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target, then attaches click listeners that call the matching target method. unbind
 * clears the stored view references again. Every lookup is required, so bind can only succeed once
 * the layout holding all these ids exists.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.peltadex.cxbt.R;

public class TaxiMainActivity$$ViewBinder<T extends TaxiMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding; target is final so the anonymous listeners below can call back into it.
   * The shared local view is reused for each id that needs a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source;
    // castView then checks the view against the field's type and reports the same description on a
    // mismatch.
    target.ctCarNums = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ct_taxi_main_car_nums, "field 'ctCarNums'"), R.id.ct_taxi_main_car_nums, "field 'ctCarNums'");
    target.ctStartNEnd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ct_taxi_main_start_n_end, "field 'ctStartNEnd'"), R.id.ct_taxi_main_start_n_end, "field 'ctStartNEnd'");
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map_taxi_main, "field 'mMapView'"), R.id.map_taxi_main, "field 'mMapView'");
    target.tvStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_main_start, "field 'tvStart'"), R.id.tv_taxi_main_start, "field 'tvStart'");
    target.tvEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_main_end, "field 'tvEnd'"), R.id.tv_taxi_main_end, "field 'tvEnd'");
    target.tvCarNums = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_main_car_nums, "field 'tvCarNums'"), R.id.tv_taxi_main_car_nums, "field 'tvCarNums'");
    target.icLoc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.center_loc, "field 'icLoc'"), R.id.center_loc, "field 'icLoc'");
    // The call button is both a field and a click target, so the looked-up view is kept in view
    // and used twice instead of being looked up again.
    view = (View) finder.findRequiredView(source, R.id.tv_taxi_main_call, "field 'tvCall' and method 'call'");
    target.tvCall = (TextView) finder.castView(view, R.id.tv_taxi_main_call, "field 'tvCall'");
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap reaches target.call() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    target.ctRunningHead = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ct_taxi_running_head, "field 'ctRunningHead'"), R.id.ct_taxi_running_head, "field 'ctRunningHead'");
    target.ctRunningBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ct_taxi_running_bottom, "field 'ctRunningBottom'"), R.id.ct_taxi_running_bottom, "field 'ctRunningBottom'");
    target.ivHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_taxi_running_head, "field 'ivHead'"), R.id.iv_taxi_running_head, "field 'ivHead'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_running_name, "field 'tvName'"), R.id.tv_taxi_running_name, "field 'tvName'");
    target.tvCarId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_running_car_id, "field 'tvCarId'"), R.id.tv_taxi_running_car_id, "field 'tvCarId'");
    target.tvDriverType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_running_driver_type, "field 'tvDriverType'"), R.id.tv_taxi_running_driver_type, "field 'tvDriverType'");
    target.tvOrderNums = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_running_order_nums, "field 'tvOrderNums'"), R.id.tv_taxi_running_order_nums, "field 'tvOrderNums'");
    // From here on, views only carry a click handler. They are looked up and wired but not stored
    // on target, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ct_taxi_main_start, "method 'startClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ct_taxi_main_end, "method 'endClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.auto_loc, "method 'autoLoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoLoc();
      }
    });
    // Each remaining block follows the same pattern: one required lookup, then one debounced
    // listener that forwards to a single no-argument method on target.
    view = (View) finder.findRequiredView(source, R.id.iv_taxi_running_call, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ct_refresh, "method 'refreshTaxiInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshTaxiInfo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_taxi_running_cancel, "method 'cancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_taxi_running_on_car, "method 'onCarNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarNow();
      }
    });
  }

  /**
   * Clears only the fields set in bind. The click listeners stay attached to their views and still
   * hold target until those views are released.
   */
  @Override public void unbind(T target) {
    target.ctCarNums = null;
    target.ctStartNEnd = null;
    target.mMapView = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvCarNums = null;
    target.icLoc = null;
    target.tvCall = null;
    target.ctRunningHead = null;
    target.ctRunningBottom = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCarId = null;
    target.tvDriverType = null;
    target.tvOrderNums = null;
  }
}
