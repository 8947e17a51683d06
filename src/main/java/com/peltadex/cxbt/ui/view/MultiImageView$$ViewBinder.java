/*
 * Connects a MultiImageView to its inflated layout. bind looks up five required child views by
 * resource id and stores each in the matching column field of the target. It also gives each view
 * a click listener that forwards to the matching onClickColumnItem method. The description string
 * passed to findRequiredView names the field and method that appear in the error when a view is
 * missing.
 */
package com.peltadex.cxbt.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

/**
 * T is bounded to MultiImageView so the binder can write its package-private column fields and
 * call its click methods directly.
 */
public class MultiImageView$$ViewBinder<T extends com.peltadex.cxbt.ui.view.MultiImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View is both cast into the field and given the click listener, so each id is looked
    // up once per step.
    view = finder.findRequiredView(source, R.id.column_five_one, "field 'columnFiveOne' and method 'onClickColumnItemOne'");
    target.columnFiveOne = finder.castView(view, R.id.column_five_one, "field 'columnFiveOne'");
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColumnItemOne();
      }
    });
    view = finder.findRequiredView(source, R.id.column_five_two, "field 'columnFiveTwo' and method 'onClickColumnItemTwo'");
    target.columnFiveTwo = finder.castView(view, R.id.column_five_two, "field 'columnFiveTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColumnItemTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.column_five_three, "field 'columnFiveThree' and method 'onClickColumnItemThree'");
    target.columnFiveThree = finder.castView(view, R.id.column_five_three, "field 'columnFiveThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColumnItemThree();
      }
    });
    view = finder.findRequiredView(source, R.id.column_five_four, "field 'columnFiveFour' and method 'onClickColumnItemFour'");
    target.columnFiveFour = finder.castView(view, R.id.column_five_four, "field 'columnFiveFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColumnItemFour();
      }
    });
    view = finder.findRequiredView(source, R.id.column_five_five, "field 'columnFiveFive' and method 'onClickColumnItemFive'");
    target.columnFiveFive = finder.castView(view, R.id.column_five_five, "field 'columnFiveFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColumnItemFive();
      }
    });
  }

  /**
   * Only the five fields are nulled; the listeners set in bind stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.columnFiveOne = null;
    target.columnFiveTwo = null;
    target.columnFiveThree = null;
    target.columnFiveFour = null;
    target.columnFiveFive = null;
  }
}
