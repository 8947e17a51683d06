package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.peltadex.cxbt.R;

/**
 * Binds the map screen's views and the back click. findRequiredView throws if the location layout
 * lacks one of these ids.
 */
public class LoopLocationActivity$$ViewBinder<T extends LoopLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleBarText = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'"), R.id.common_title, "field 'mTitleBarText'");
    target.tvLocationName = finder.castView((View) finder.findRequiredView(source, R.id.location_name, "field 'tvLocationName'"), R.id.location_name, "field 'tvLocationName'");
    target.locationMap = finder.castView((View) finder.findRequiredView(source, R.id.location_map, "field 'locationMap'"), R.id.location_map, "field 'locationMap'");
    View view;
    // The back image serves both as the backBtn field and as the ClickBack click target.
    view = (View) finder.findRequiredView(source, R.id.common_tab_back_img, "field 'backBtn' and method 'ClickBack'");
    target.backBtn = finder.castView(view, R.id.common_tab_back_img, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears the fields but leaves the click listener attached to the back image.
    target.mTitleBarText = null;
    target.tvLocationName = null;
    target.locationMap = null;
    target.backBtn = null;
  }
}
