/*
 * ButterKnife binder for TodayOilPrice: bind finds four views by id in source and casts them into
 * the activity's package-private fields, then attaches debouncing click listeners so the
 * navigation view calls guide and the auto_loc view calls autoLoc. unbind is meant to follow bind
 * and clears only the fields.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.oilprice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.peltadex.cxbt.R;

public class TodayOilPrice$$ViewBinder<T extends TodayOilPrice> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so each id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.map_today_oil_price, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_today_oil_price, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ct_bottom, "field 'ctBottom'");
    target.ctBottom = finder.castView(view, R.id.ct_bottom, "field 'ctBottom'");
    view = finder.findRequiredView(source, R.id.tv_today_oil_price_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_today_oil_price_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_today_oil_price_loc, "field 'tvLoc'");
    target.tvLoc = finder.castView(view, R.id.tv_today_oil_price_loc, "field 'tvLoc'");
    view = finder.findRequiredView(source, R.id.navigation, "method 'guide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide();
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

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay attached to their views; only the four field references
    // are dropped.
    target.mMapView = null;
    target.ctBottom = null;
    target.tvName = null;
    target.tvLoc = null;
  }
}
