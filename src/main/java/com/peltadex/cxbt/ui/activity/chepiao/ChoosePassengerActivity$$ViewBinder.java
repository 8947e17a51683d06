/*
 * Connects ChoosePassengerActivity to its layout. bind looks up the passenger list and the add row
 * by id and stores them in the activity's package-private fields, and it wires the add row to
 * add() and the OK text to sure(). unbind clears the two fields.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ChoosePassengerActivity$$ViewBinder<T extends ChoosePassengerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_choosepassenger, "field 'rvPassenger'");
    target.rvPassenger = finder.castView(view, R.id.rv_choosepassenger, "field 'rvPassenger'");
    view = finder.findRequiredView(source, R.id.ct_choosepassenger_add, "field 'ctAdd' and method 'add'");
    target.ctAdd = finder.castView(view, R.id.ct_choosepassenger_add, "field 'ctAdd'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the add row calls add() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
    // The OK text has no field: it is looked up only to attach sure(), so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_choosepassenger_ok, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvPassenger = null;
    target.ctAdd = null;
  }
}
