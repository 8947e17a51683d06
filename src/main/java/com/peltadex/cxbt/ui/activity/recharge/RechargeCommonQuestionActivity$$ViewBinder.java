/*
 * Connects RechargeCommonQuestionActivity's title view to mTitleBarText and sets a debounced
 * listener on the back view that calls clickBack; unbind clears only the title field.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeCommonQuestionActivity$$ViewBinder<T extends RechargeCommonQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    // The back view is required but not stored, so a layout without it makes bind fail.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarText = null;
  }
}
