/*
 * Binds RechargePaySuccessActivity to its layout. The two prompt text views and the see-order view
 * become fields, and three views get debouncing listeners that call seeOrder, back2Main and
 * clickBack. unbind clears only the three fields; the listeners stay attached to their views.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargePaySuccessActivity$$ViewBinder<T extends RechargePaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_success_text1, "field 'tvTishi1'");
    target.tvTishi1 = finder.castView(view, R.id.pay_success_text1, "field 'tvTishi1'");
    view = finder.findRequiredView(source, R.id.pay_success_text2, "field 'tvTishi2'");
    target.tvTishi2 = finder.castView(view, R.id.pay_success_text2, "field 'tvTishi2'");
    // One lookup both fills tvBtn and carries the seeOrder listener, so a missing id fails with a
    // message that names both uses.
    view = finder.findRequiredView(source, R.id.tv_pay_success_see_order, "field 'tvBtn' and method 'seeOrder'");
    target.tvBtn = finder.castView(view, R.id.tv_pay_success_see_order, "field 'tvBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seeOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_success_back_2_main, "method 'back2Main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back2Main();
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
    target.tvTishi1 = null;
    target.tvTishi2 = null;
    target.tvBtn = null;
  }
}
