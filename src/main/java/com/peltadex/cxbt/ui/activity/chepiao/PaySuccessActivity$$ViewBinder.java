/*
 * Connects the two clickable views of PaySuccessActivity's layout to back2Main and seeOrder.
 * ButterKnife's debouncing click listeners ignore a second tap that arrives before the first has
 * been handled.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, so both views must be
    // present when binding runs.
    view = finder.findRequiredView(source, R.id.tv_pay_success_back_2_main, "method 'back2Main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back2Main();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_success_see_order, "method 'seeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seeOrder();
      }
    });
  }

  /**
   * Only listeners are bound here, so there are no fields to clear.
   */
  @Override public void unbind(T target) {
  }
}
