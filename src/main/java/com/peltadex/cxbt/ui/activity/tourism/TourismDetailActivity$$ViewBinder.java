/*
 * Binds the four views of TourismDetailActivity and wires its back button through ButterKnife's
 * binder interface. bind looks up each view by id on the given source, casts it into the matching
 * target field and attaches a debouncing click listener; unbind clears the same four fields.
 */
package com.peltadex.cxbt.ui.activity.tourism;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TourismDetailActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.tourism.TourismDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the layout, and the quoted
   * description names the field or method in that failure. The back button is only looked up to
   * receive a listener and is not kept in a field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tourism_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.tourism_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tourism_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.tourism_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tourism_loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.tourism_loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    // DebouncingOnClickListener filters rapid repeat taps, so clickBack normally runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the four fields are nulled here; the click listener set in bind stays on the back button
   * view.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.webView = null;
    target.progressBar = null;
    target.loadingText = null;
  }
}
