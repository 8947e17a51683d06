/*
 * Wires the password reset screen to its layout. bind looks up four required views by id and casts
 * them into the target's fields. It also attaches debounced click listeners that call the target's
 * clickBack and clickComplete. unbind clears only those four fields and leaves the listeners on
 * the views.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class LoginUserPasswordResetActivity$$ViewBinder<T extends LoginUserPasswordResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the inflated layout, and the description
    // string names the field or method in that failure message.
    target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.reset_phone, "field 'tvPhone'"), R.id.reset_phone, "field 'tvPhone'");
    target.edPasswordfirst = finder.castView((View) finder.findRequiredView(source, R.id.reset_password_first, "field 'edPasswordfirst'"), R.id.reset_password_first, "field 'edPasswordfirst'");
    target.edPasswordsecond = finder.castView((View) finder.findRequiredView(source, R.id.reset_password_second, "field 'edPasswordsecond'"), R.id.reset_password_second, "field 'edPasswordsecond'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.reset_complete, "method 'clickComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickComplete();
      }
    });
  }

  /**
   * Nulling the fields drops the target's view references; it assumes the same field set that bind
   * filled.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.tvPhone = null;
    target.edPasswordfirst = null;
    target.edPasswordsecond = null;
  }
}
