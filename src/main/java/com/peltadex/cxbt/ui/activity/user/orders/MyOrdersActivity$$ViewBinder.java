/*
 * Fills MyOrdersActivity's swapListField from the view with id R.id.sw and clears it again on
 * unbind.
 */
package com.peltadex.cxbt.ui.activity.user.orders;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if R.id.sw is absent, and the field description is used in that
    // error.
    view = finder.findRequiredView(source, R.id.sw, "field 'swapListField'");
    target.swapListField = finder.castView(view, R.id.sw, "field 'swapListField'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the view hierarchy be freed after unbinding.
    target.swapListField = null;
  }
}
