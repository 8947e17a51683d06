/*
 * Binds the title, banner and menu grid of TourismMainActivity and connects its back button
 * through ButterKnife. Each view is found by id and cast into the matching target field, and
 * unbind clears those three fields again.
 */
package com.peltadex.cxbt.ui.activity.tourism;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TourismMainActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.tourism.TourismMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is absent from the layout. The
   * back button gets a debouncing listener that calls clickBack and is not stored in a field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tourism_banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.tourism_banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.tourism_menu_gv, "field 'menuGrid'");
    target.menuGrid = finder.castView(view, R.id.tourism_menu_gv, "field 'menuGrid'");
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * The click listener attached in bind is not removed here; only the field references are
   * dropped.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.bannerView = null;
    target.menuGrid = null;
  }
}
