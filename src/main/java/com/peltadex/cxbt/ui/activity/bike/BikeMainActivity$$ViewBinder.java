/*
 * Connects BikeMainActivity's layout to the activity. bind looks up each required view by id in
 * source, stores it in the matching package-visible field, and attaches debounced click listeners
 * that call the activity's handler methods; unbind later clears those fields. bind must run after
 * the layout is set, because findRequiredView fails for any id it cannot find. The description
 * string passed with each lookup only labels that failure. The activity's click handlers and field
 * types must stay in step with the ids used here.
 */
package com.peltadex.cxbt.ui.activity.bike;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.peltadex.cxbt.R;

public class BikeMainActivity$$ViewBinder<T extends BikeMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with castView, which casts the found view to the field's declared type,
   * so a layout element of the wrong class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bike_main_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_bike_main_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.map_bike_main, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_bike_main, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_bike_main_search, "field 'tvSearch' and method 'clickSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_bike_main_search, "field 'tvSearch'");
    // DebouncingOnClickListener filters repeated rapid clicks before forwarding to doClick, so a
    // double tap does not fire clickSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bike_voice, "field 'ivVoice' and method 'voice'");
    target.ivVoice = finder.castView(view, R.id.iv_bike_voice, "field 'ivVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voice();
      }
    });
    // vVoice is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_bike_voice, "field 'vVoice'");
    target.vVoice = view;
    view = finder.findRequiredView(source, R.id.ct_info_wondow, "field 'ctInfoWindow'");
    target.ctInfoWindow = finder.castView(view, R.id.ct_info_wondow, "field 'ctInfoWindow'");
    view = finder.findRequiredView(source, R.id.tv_bike_info_name, "field 'tvInfoName'");
    target.tvInfoName = finder.castView(view, R.id.tv_bike_info_name, "field 'tvInfoName'");
    view = finder.findRequiredView(source, R.id.tv_bike_remain_num_1, "field 'tvInfoNum1'");
    target.tvInfoNum1 = finder.castView(view, R.id.tv_bike_remain_num_1, "field 'tvInfoNum1'");
    view = finder.findRequiredView(source, R.id.tv_bike_remain_num_2, "field 'tvInfoNum2'");
    target.tvInfoNum2 = finder.castView(view, R.id.tv_bike_remain_num_2, "field 'tvInfoNum2'");
    view = finder.findRequiredView(source, R.id.iv_bike_info_collect, "field 'ivCollect' and method 'collectBike'");
    target.ivCollect = finder.castView(view, R.id.iv_bike_info_collect, "field 'ivCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collectBike();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bike_main_search_res, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_bike_main_search_res, "field 'rvList'");
    // ct_list is both a field and a click target: tapping its background calls bgClick, which
    // hides the search-result list.
    view = finder.findRequiredView(source, R.id.ct_list, "field 'ctList' and method 'bgClick'");
    target.ctList = finder.castView(view, R.id.ct_list, "field 'ctList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loc_ic, "field 'icLoc'");
    target.icLoc = finder.castView(view, R.id.iv_loc_ic, "field 'icLoc'");
    // auto_loc and iv_bike_info_route have no fields; they are looked up only to receive click
    // listeners.
    view = finder.findRequiredView(source, R.id.auto_loc, "method 'autoLoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.autoLoc();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bike_info_route, "method 'bikeInfoRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bikeInfoRoute();
      }
    });
  }

  /**
   * Clears only the view fields. The click listeners set in bind stay on the views, and auto_loc
   * and iv_bike_info_route were never stored.
   */
  @Override public void unbind(T target) {
    target.etSearch =null;

    target.mMapView = null;

    target.tvSearch = null;

    target.ivVoice = null;

    target.vVoice = null;

    target.ctInfoWindow = null;

    target.tvInfoName = null;

    target.tvInfoNum1 = null;

    target.tvInfoNum2 = null;

    target.ivCollect = null;

    target.rvList = null;

    target.ctList = null;

    target.icLoc = null;
  }
}
