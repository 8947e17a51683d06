/*
 * Binds six views of the on/off bus dialog into its fields and routes clicks on six other views to
 * its handler methods. It uses the Butter Knife finder on the inflated layout passed as source.
 * bind must run after that layout exists; unbind clears only the view fields.
 */
package com.peltadex.cxbt.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ChooseOnOffBusDialog$$ViewBinder<T extends ChooseOnOffBusDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pair finds the view by id and then casts it to the field's declared type. The
   * quoted text names the field or method in the error raised when a required view is absent from
   * the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_on, "field 'ctOn'");
    target.ctOn = finder.castView(view, R.id.ct_on, "field 'ctOn'");
    view = finder.findRequiredView(source, R.id.ct_off, "field 'ctOff'");
    target.ctOff = finder.castView(view, R.id.ct_off, "field 'ctOff'");
    view = finder.findRequiredView(source, R.id.cb_on_1, "field 'cbOn1'");
    target.cbOn1 = finder.castView(view, R.id.cb_on_1, "field 'cbOn1'");
    view = finder.findRequiredView(source, R.id.rb_on_2, "field 'cbOn2'");
    target.cbOn2 = finder.castView(view, R.id.rb_on_2, "field 'cbOn2'");
    view = finder.findRequiredView(source, R.id.cb_off_1, "field 'cbOff1'");
    target.cbOff1 = finder.castView(view, R.id.cb_off_1, "field 'cbOff1'");
    view = finder.findRequiredView(source, R.id.cb_off_2, "field 'cbOff2'");
    target.cbOff2 = finder.castView(view, R.id.cb_off_2, "field 'cbOff2'");
    view = finder.findRequiredView(source, R.id.tv_on, "method 'toggleOn'");
    // The debouncing listener filters out rapid repeat taps before doClick forwards to the dialog,
    // so a double tap on a header does not toggle it twice in one burst. The handler ignores the
    // clicked view and simply calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toggleOn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_off, "method 'toggleOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toggleOff();
      }
    });
    // The four row containers each map to one choice handler. Their checkbox children are bound
    // separately above, so checkmarks can be updated in code.
    view = finder.findRequiredView(source, R.id.ct_on_1, "method 'pressOn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pressOn1();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_on_2, "method 'pressOn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pressOn2();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_off_1, "method 'pressOff1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pressOff1();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_off_2, "method 'pressOff2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pressOff2();
      }
    });
  }
  /**
   * Only the six view fields are set to null. The click listeners stay attached to their views, so
   * a click arriving after unbind still reaches the target methods.
   */
  @Override public void unbind(T target) {
    target.ctOn = null;
    target.ctOff = null;
    target.cbOn1 = null;
    target.cbOn2 = null;
    target.cbOff1 = null;
    target.cbOff2 = null;
  }
}
