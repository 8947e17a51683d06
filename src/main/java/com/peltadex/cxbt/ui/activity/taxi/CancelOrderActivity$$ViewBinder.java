/*
 * Connects the cancel-reason layout to CancelOrderActivity. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. Click handlers are wrapped in
 * ButterKnife's debouncing listener so a fast double tap runs the method once. unbind clears the
 * four view fields, but the listeners stay attached to the views.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class CancelOrderActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.taxi.CancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the ct_1 field and the check_1 click. findRequiredView fails with
    // this description string if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.ct_rb_1, "field 'ct_1' and method 'check_1'");
    target.ct_1 = (LinearLayout) finder.castView(view, R.id.ct_rb_1, "field 'ct_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check_1();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ct_rb_2, "field 'ct_2' and method 'check_2'");
    target.ct_2 = (LinearLayout) finder.castView(view, R.id.ct_rb_2, "field 'ct_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check_2();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ct_rb_3, "field 'ct_3' and method 'check_3'");
    target.ct_3 = (LinearLayout) finder.castView(view, R.id.ct_rb_3, "field 'ct_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check_3();
      }
    });
    // The free-text box has no click handler, so it is found and cast in one expression.
    target.etRb1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_rb_1, "field 'etRb1'"), R.id.et_rb_1, "field 'etRb1'");
    // The confirm button is only a click target and never stored in a field, which is why unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_taxi_cancel_order, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ct_1 = null;
    target.ct_2 = null;
    target.ct_3 = null;
    target.etRb1 = null;
  }
}
