/*
 * Connects ClipImageActivity's header views and click handlers to the inflated layout. bind finds
 * each required view by id, casts it into the target's field and attaches debounced click
 * listeners. unbind clears those fields again.
 */
package com.peltadex.cxbt.ui.activity.user.imageclip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ClipImageActivity$$ViewBinder<T extends ClipImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'commonRightArea'");
    target.commonRightArea = finder.castView(view, R.id.common_tab_top_right, "field 'commonRightArea'");
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'topImageBtn'");
    target.topImageBtn = finder.castView(view, R.id.common_tab_top_right_img, "field 'topImageBtn'");
    // The right-hand text view is both stored as topSaveBtn and wired to ClickUseBtn, so its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.common_tab_top_right_text, "field 'topSaveBtn' and method 'ClickUseBtn'");
    target.topSaveBtn = finder.castView(view, R.id.common_tab_top_right_text, "field 'topSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickUseBtn();
      }
    });
    // The back area only gets a listener and is stored in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickBack();
      }
    });
  }

  /**
   * Only the four stored view fields are reset; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.commonRightArea = null;
    target.topImageBtn = null;
    target.topSaveBtn = null;
  }
}
