/*
 * Connects MyMessageActivity's swapListField field to the view with id sw. bind looks the view up
 * in the given source and casts it, and unbind clears the field again.
 */
package com.peltadex.cxbt.ui.activity.user.messages;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;

public class MyMessageActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.user.messages.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so binding fails at once if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.sw, "field 'swapListField'");
    target.swapListField = finder.castView(view, R.id.sw, "field 'swapListField'");
  }

  @Override public void unbind(T target) {
    target.swapListField = null;
  }
}
