/*
 * Connects BusSubPaySuccessActivity to its layout. bind stores the two hint text views and the
 * view-order button in the activity's fields. It also attaches debounced listeners that call
 * seeOrder, back2Main and clickBack. unbind nulls only the three fields.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusSubPaySuccessActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.specificbus.BusSubPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTishi1 = finder.castView((View) finder.findRequiredView(source, R.id.pay_success_text1, "field 'tvTishi1'"), R.id.pay_success_text1, "field 'tvTishi1'");
    target.tvTishi2 = finder.castView((View) finder.findRequiredView(source, R.id.pay_success_text2, "field 'tvTishi2'"), R.id.pay_success_text2, "field 'tvTishi2'");
    View view;
    // One view is both a field and a click target, so it is looked up once and reused for the cast
    // and the listener. The description names both uses in case the id is missing.
    view = (View) finder.findRequiredView(source, R.id.tv_pay_success_see_order, "field 'tvBtn' and method 'seeOrder'");
    target.tvBtn = finder.castView(view, R.id.tv_pay_success_see_order, "field 'tvBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.seeOrder();
      }
    });
    // The go-home and toolbar-back views get listeners but no fields, so unbind leaves them
    // untouched.
    view = (View) finder.findRequiredView(source, R.id.tv_pay_success_back_2_main, "method 'back2Main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back2Main();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
