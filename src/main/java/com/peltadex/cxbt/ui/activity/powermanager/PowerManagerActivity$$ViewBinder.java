/*
 * Connects PowerManagerActivity to its layout: bind looks up each view id in the source through
 * the finder, casts it into the matching activity field, and attaches debounced click listeners
 * that call the four tab methods. unbind later clears the view fields. bind has to run once the
 * layout exists, because every lookup is required and fails when an id is missing.
 */
package com.peltadex.cxbt.ui.activity.powermanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class PowerManagerActivity$$ViewBinder<T extends PowerManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in the same two steps: findRequiredView fails with the quoted description
   * in its message when the id is not found, and castView converts the view to the field's
   * declared type, failing with the same description when the type does not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The WebView that initWebView configures; the activity also looks it up by this id itself and
    // assigns the field again.
    view = finder.findRequiredView(source, R.id.wv_power_manager, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv_power_manager, "field 'wv'");
    view = finder.findRequiredView(source, R.id.progress_bar_loading, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.progress_bar_loading, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.iv_intro, "field 'iv_intro'");
    target.iv_intro = finder.castView(view, R.id.iv_intro, "field 'iv_intro'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.iv_analy, "field 'iv_analy'");
    target.iv_analy = finder.castView(view, R.id.iv_analy, "field 'iv_analy'");
    view = finder.findRequiredView(source, R.id.tv_analy, "field 'tv_analy'");
    target.tv_analy = finder.castView(view, R.id.tv_analy, "field 'tv_analy'");
    view = finder.findRequiredView(source, R.id.iv_present, "field 'iv_present'");
    target.iv_present = finder.castView(view, R.id.iv_present, "field 'iv_present'");
    view = finder.findRequiredView(source, R.id.tv_present, "field 'tv_present'");
    target.tv_present = finder.castView(view, R.id.tv_present, "field 'tv_present'");
    view = finder.findRequiredView(source, R.id.iv_his, "field 'iv_his'");
    target.iv_his = finder.castView(view, R.id.iv_his, "field 'iv_his'");
    view = finder.findRequiredView(source, R.id.tv_his, "field 'tv_his'");
    target.tv_his = finder.castView(view, R.id.tv_his, "field 'tv_his'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.power_marker_info, "field 'markInfoLayout'");
    target.markInfoLayout = finder.castView(view, R.id.power_marker_info, "field 'markInfoLayout'");
    view = finder.findRequiredView(source, R.id.power_tpk, "field 'powerTpk'");
    target.powerTpk = finder.castView(view, R.id.power_tpk, "field 'powerTpk'");
    view = finder.findRequiredView(source, R.id.power_lpk, "field 'powerLpk'");
    target.powerLpk = finder.castView(view, R.id.power_lpk, "field 'powerLpk'");
    view = finder.findRequiredView(source, R.id.power_plate, "field 'powerPlate'");
    target.powerPlate = finder.castView(view, R.id.power_plate, "field 'powerPlate'");
    view = finder.findRequiredView(source, R.id.power_speed, "field 'powerSpeed'");
    target.powerSpeed = finder.castView(view, R.id.power_speed, "field 'powerSpeed'");
    view = finder.findRequiredView(source, R.id.power_time, "field 'powerTime'");
    target.powerTime = finder.castView(view, R.id.power_time, "field 'powerTime'");
    // mMapView must be filled before onCreate calls getMap on it, because baiduMap and both map
    // listeners come from that call.
    view = finder.findRequiredView(source, R.id.bMapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bMapView, "field 'mMapView'");
    // Click bindings store nothing in the target; the looked-up view only receives a listener,
    // which is why unbind has no field to clear for these four ids.
    view = finder.findRequiredView(source, R.id.ct_intro, "method 'intro'");
    // DebouncingOnClickListener lets one click through and drops further clicks until a reset
    // posted to the main thread runs, so a quick double tap on a tab calls its method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intro();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_analy, "method 'analy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.analy();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_present, "method 'present'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.present();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_his, "method 'his'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.his();
      }
    });
  }

  /**
   * Only the nineteen view fields bound above are set to null; the click listeners attached in
   * bind are left on their views.
   */
  @Override
  public void unbind(T target) {
    target.wv = null;
    target.loadingBar = null;
    target.tvLoading = null;
    target.iv_intro = null;
    target.tv_intro = null;
    target.iv_analy = null;
    target.tv_analy = null;
    target.iv_present = null;
    target.tv_present = null;
    target.iv_his = null;
    target.tv_his = null;
    target.bottom = null;
    target.markInfoLayout = null;
    target.powerTpk = null;
    target.powerLpk = null;
    target.powerPlate = null;
    target.powerSpeed = null;
    target.powerTime = null;
    target.mMapView = null;
  }
}
