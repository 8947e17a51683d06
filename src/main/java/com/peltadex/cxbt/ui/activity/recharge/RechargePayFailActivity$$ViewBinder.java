/*
 * Attaches debouncing click listeners to the two clickable views of RechargePayFailActivity. The
 * view with id tv_pay_success_see_order calls gotoMain, and the toolbar back icon calls clickBack.
 * No fields are bound, so unbind has nothing to clear.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargePayFailActivity$$ViewBinder<T extends RechargePayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_success_see_order, "method 'gotoMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMain();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
